/*
 * Hosts a two-page story pager, with Home at index 0 and Topic at index 1, plus a bottom tab bar,
 * a side navigation drawer and an add button that opens an image picker. initViews binds the
 * views, wires the click and drawer listeners, and attaches a StoryPagerAdapter whose page changes
 * keep currentTab and the tab colours in step. onAction and onDismiss move the pager one page back
 * or forward by animating a fake drag. The fakeDragOffset it uses is shared with
 * FakeDragAnimatorListener, which resets it to zero when the animation stops. Back presses, drawer
 * items, the tab bar and dialog keys route to page switches, settings, the tutorial, sharing,
 * feedback, bundled web pages or exit.
 */
package com.obravia.libstoryviewer.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.viewpager.widget.ViewPager
import com.dalrezo.richads.networking.ads.singleads.SingleAdsHelper
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.obravia.baseapp.activity.MainActivityBasePermission
import com.obravia.libappglobal.utils.ComponentNames
import com.obravia.libloopingviewpager.view.TutorialActivity
import com.obravia.libstoryviewer.adapter.StoryPagerAdapter
import com.obravia.libstoryviewer.customview.FixedViewPager
import com.obravia.libstoryviewer.data.StoryUser
import com.obravia.libstoryviewer.utils.StoryUtils
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.ImagePicker
import com.obravia.photoeditor.collage.main.adapter.EditMode
import com.hosseiniseyro.apprating.listener.b
import com.infideap.drawerbehavior.AdvanceDrawerLayout
import com.bramerel.editor.picshotpro.R

class StoriesActivity : MainActivityBasePermission(), ActionCallback, View.OnClickListener,
    StoryDisplayFragment.StoryNavigationCallback, NavigationView.OnNavigationItemSelectedListener, b {
    private lateinit var drawerLayout: AdvanceDrawerLayout

    private lateinit var btnPremium: ImageView

    private lateinit var ivMenu: ImageView
    private lateinit var ivHome: ImageView
    private lateinit var tvHome: TextView

    private lateinit var ivTopic: ImageView
    private lateinit var tvTopic: TextView

    private lateinit var layoutHome: LinearLayout
    private lateinit var layoutTopic: LinearLayout

    private lateinit var btnAdd: LinearLayout

    /**
     * Nullable; onBackPressed and onClick check it before use, while the fake-drag code looks the
     * pager up again by id each time.
     */
    private var pager: ViewPager? = null
    private lateinit var storyPagerAdapter: StoryPagerAdapter
    /**
     * Index of the selected page, written only by onPageSelected; onDialogKeyAction passes it to
     * openTutorial.
     */
    var currentTab = 0
        private set

    // Offset already applied during the running fake drag
    internal var fakeDragOffset = 0

    private lateinit var storyUserList: ArrayList<StoryUser>

    /**
     * Both are compared with the key given to onDialogKeyAction, and keyShowTutorial is also the
     * extra name that openTutorial uses for the tab index.
     */
    val keySwipeBottom = "KEY_SWIPE_BOTTOM"
    val keyShowTutorial = "KEY_SHOW_TUTORIAL"

    override fun getLayoutId(): Int {
        return R.layout.lib_stories_activity_main
    }

    override fun initViews() {
        ivHome = findViewById(R.id.img_home)
        tvHome = findViewById(R.id.txt_home)
        ivTopic = findViewById(R.id.img_topic)
        tvTopic = findViewById(R.id.txt_topic)

        btnPremium = findViewById(R.id.btn_premium)
        pager = findViewById(R.id.viewPager)

        layoutHome = findViewById(R.id.layout_home)
        layoutTopic = findViewById(R.id.layout_topic)
        btnAdd = findViewById(R.id.btn_add)

        btnPremium.setOnClickListener(this)
        layoutHome.setOnClickListener(this)
        layoutTopic.setOnClickListener(this)
        btnAdd.setOnClickListener(this)

        drawerLayout = findViewById(R.id.drawer_layout)
        drawerLayout.setViewScale(
            GravityCompat.START,
            0.9f
        ) //set scale for main view

        drawerLayout.setViewElevation(GravityCompat.START, 20f) //set main view elevation
        drawerLayout.useCustomBehavior(GravityCompat.END)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)


        ivMenu = findViewById(R.id.btn_menu)

        storyUserList = StoryUtils.story

        // Must run after the tab views above are bound, since updateTabColors uses them; index 0
        // matches the pager's starting page.
        updateTabColors(0)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Set my custom toggle icon
        val drawable = DrawerArrowDrawable(this)
        drawable.color = Color.WHITE
        supportActionBar?.setHomeAsUpIndicator(drawable)

        ivMenu.setOnClickListener(this)

        setupExtras()


        storyPagerAdapter = StoryPagerAdapter(supportFragmentManager)
        pager?.adapter = storyPagerAdapter
        pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Fires for swipes and for setCurrentItem calls alike, so the tab bar follows every
            // page change.
            override fun onPageSelected(position: Int) {
                currentTab = position
                updateTabColors(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }


    /**
     * Reports every menu item as handled without acting on it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return true
    }

    fun openSettings() {
        val intent = Intent()
        intent.setClass(this, SettingActivity::class.java)
        startActivity(intent)
    }

    private fun setupExtras() {

    }

    private fun hideStoryViewer() {
        findViewById<FixedViewPager>(R.id.viewPager).visibility = View.GONE
    }

    /**
     * Steps back only when the pager is past the first item; exceptions thrown while starting the
     * drag are swallowed.
     */
    override fun onAction() {
        if (findViewById<FixedViewPager>(R.id.viewPager).currentItem > 0) {
            try {
                animateFakeDrag(false)
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Steps forward only if a next page exists: at item 2 of 4 the next index is 3 and the drag
     * runs, while at item 3 the next index is 4 and nothing happens. A missing adapter gives a
     * count of 0, so no drag starts.
     */
    override fun onDismiss() {
        val nextItemPosition = findViewById<FixedViewPager>(R.id.viewPager).currentItem + 1
        val itemCount = findViewById<FixedViewPager>(R.id.viewPager).adapter?.count ?: 0
        if (nextItemPosition < itemCount) {
            try {
                animateFakeDrag(true)
            } catch (ex: Exception) {
            }
        }
    }

    // Fake-drags the pager across its full width to move to the adjacent page
    private fun animateFakeDrag(reverse: Boolean) {
        // A drag starts only when fakeDragOffset is 0 and the pager accepts beginFakeDrag, so
        // calls made during the 400 ms animation are ignored until the listener resets the offset.
        if (fakeDragOffset == 0 && findViewById<FixedViewPager>(R.id.viewPager).beginFakeDrag()) {
            // Animates an integer from 0 up to the pager's width in pixels, eased by
            // FastOutSlowInInterpolator.
            val animator =
                ValueAnimator.ofInt(0, findViewById<FixedViewPager>(R.id.viewPager).width)
            animator.setDuration(400)
            animator.interpolator = FastOutSlowInInterpolator()
            // The listener ends the fake drag and zeroes fakeDragOffset whether the animation ends
            // or is cancelled.
            animator.addListener(FakeDragAnimatorListener(animator, this))
            animator.addUpdateListener {
                // Frames arriving after the drag has stopped are dropped, because
                // ViewPager.fakeDragBy requires an active fake drag.
                if (!findViewById<FixedViewPager>(R.id.viewPager).isFakeDragging) return@addUpdateListener
                val offset = it.animatedValue as Int
                val up = (if (reverse) -1 else 1)
                // fakeDragBy takes a delta, so each frame sends only the distance since the
                // previous frame: frames at 300 and then 700 send 300 and then 400. onDismiss
                // passes reverse true, which negates the deltas and scrolls toward the next page;
                // onAction passes false, giving positive deltas toward the previous page.
                val d = up * (offset - fakeDragOffset)
                fakeDragOffset = offset
                findViewById<FixedViewPager>(R.id.viewPager).fakeDragBy(d.toFloat())
            }
            animator.start()
        }
    }

    /**
     * The swipe key behaves like Back, the tutorial key opens the tutorial for the current tab,
     * and any other key is ignored.
     */
    override fun onDialogKeyAction(key: String) {
        if (key == keySwipeBottom) {
            onBackPressed()
        } else if (key == keyShowTutorial) {
            openTutorial(currentTab)
        }
    }

    /**
     * Index 0 tints Home with colorBottomLineEnabled and Topic with
     * colorBottomNavigationBarItemEnabled; any other index swaps the two colours.
     */
    private fun updateTabColors(index: Int) {

        if (index == 0) {
            ivHome.setColorFilter(
                ContextCompat.getColor(
                    mContext, R.color.colorBottomLineEnabled
                )
            )
            tvHome.setTextColor(
                ContextCompat
                    .getColor(mContext, R.color.colorBottomLineEnabled)
            )

            ivTopic.setColorFilter(
                ContextCompat.getColor(
                    mContext, R.color.colorBottomNavigationBarItemEnabled
                )
            )
            tvTopic.setTextColor(
                ContextCompat.getColor(
                    mContext, R.color.colorBottomNavigationBarItemEnabled
                )
            )
        } else {
            ivTopic.setColorFilter(
                ContextCompat.getColor(
                    mContext, R.color.colorBottomLineEnabled
                )
            )

            tvTopic.setTextColor(
                ContextCompat.getColor(
                    mContext, R.color.colorBottomLineEnabled
                )
            )

            ivHome.setColorFilter(
                ContextCompat.getColor(
                    mContext, R.color.colorBottomNavigationBarItemEnabled
                )
            )
            tvHome.setTextColor(
                ContextCompat.getColor(
                    mContext, R.color.colorBottomNavigationBarItemEnabled
                )
            )
        }
    }

    /**
     * Sends the tab index as an int extra named by keyShowTutorial.
     */
    fun openTutorial(index: Int) {
        val intent = Intent()
        intent.setClass(this, TutorialActivity::class.java)
        intent.putExtra(keyShowTutorial, index)
        startActivity(intent)
    }

    /**
     * Each press of Back unwinds one level: the Topic page goes back to Home, then the drawer
     * closes, then the exit ad shows and the activity leaves.
     */
    override fun onBackPressed() {
        // Page 1 is the Topic tab, so returning to Home takes precedence over closing the drawer.
        if (pager != null && pager!!.currentItem == 1) {
            pager!!.setCurrentItem(0, true)
        } else if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            SingleAdsHelper.onExit(this)
            exitActivity(StoriesActivity::class.java)
        }
    }

    /**
     * v must be non-null because of the !! below. The menu button toggles the drawer and returns
     * early; each other branch logs a Firebase event before acting.
     */
    @SuppressLint("RtlHardcoded")
    override fun onClick(v: View?) {
        if (v!!.id == R.id.btn_menu) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                drawerLayout.openDrawer(GravityCompat.START)
            }
            return
        } else if (v.id == R.id.btn_premium) {
            FirebaseAnalytics.getInstance(this).logEvent(
                "SPLASH_PREMIUM_EVENT",
                null
            )
            val intent = Intent()
            intent.setClass(this, PremiumMemberActivity::class.java)
            startActivity(intent)
        } else if (v.id == R.id.btn_add) {
            FirebaseAnalytics.getInstance(this).logEvent(
                "CLICK_BTN_ADD_EVENT",
                null
            )
            // The picker is set to one photo, with no camera and no preview, and is started with
            // the ordinal of EditMode.NONE.
            val builder =
                ImagePicker.builder()
            builder.setPhotoCount(1)
            builder.setShowCamera(false)
            builder.setPreviewEnabled(false)
            builder.start(this, 233, EditMode.NONE.ordinal)
        } else if (v.id == R.id.layout_home) {
            FirebaseAnalytics.getInstance(this).logEvent(
                "CLICK_BTN_HOME_EVENT",
                null
            )
            if (pager != null) {

                // The animated switch fires onPageSelected, which updates currentTab and the tab
                // colours.
                pager!!.setCurrentItem(0, true)
            }
        } else if (v.id == R.id.layout_topic) {

            FirebaseAnalytics.getInstance(this).logEvent(
                "CLICK_BTN_TOPIC_EVENT",
                null
            )
            if (pager != null) {
                pager!!.setCurrentItem(1, true)
            }
        } else if (v.id == R.id.btn_add_gallery) {
            FirebaseAnalytics.getInstance(this).logEvent(
                "CLICK_BTN_ADD_GALLERY_EVENT",
                null
            )
        }
    }


    /**
     * Calls the base class's registerActivity and then afterCreate, in that order, after
     * super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerActivity(StoriesActivity::class.java)
        afterCreate()
    }

    @SuppressLint("InvalidAnalyticsName", "Range")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {


        // The drawer closes first for every item, including ids that the when below does not
        // handle.
        drawerLayout.closeDrawer(GravityCompat.START)
        // Handle navigation view item clicks here.
        val id = item.itemId
        when (id) {
            R.id.nav_settings -> {
                FirebaseAnalytics.getInstance(this).logEvent(
                    "BTN_SETTING_ITEM_MENU_CLICK_EVENT",
                    null
                )
                openSettings()
            }
            R.id.nav_rate_app -> {
                FirebaseAnalytics.getInstance(this).logEvent(
                    "BTN_RATE_APP_ITEM_MENU_CLICK_EVENT",
                    null
                )
                showRateDialog()
            }
            R.id.nav_share -> {
                FirebaseAnalytics.getInstance(this).logEvent(
                    "BTN_SHARE_ITEM_MENU_CLICK_EVENT",
                    null
                )
                // The package name is appended directly to the text of the share string resource.
                shareText(getString(R.string.txt_share_to_friend) + packageName)
            }
            R.id.nav_feedback -> {
                FirebaseAnalytics.getInstance(this).logEvent(
                    "BTN_FEEDBACK_ITEM_MENU_CLICK_EVENT",
                    null
                )
                ComponentNames.sendFeedback(
                    this,
                    getString(R.string.txt_email_feedback),
                    getString(R.string.app_name),
                    getString(R.string.txt_message_feedback)
                )
            }
            R.id.nav_policy -> {
                FirebaseAnalytics.getInstance(this).logEvent(
                    "BTN_POLICY_ITEM_MENU_CLICK_EVENT",
                    null
                )
                // Opens WebViewActivity with the LOAD_WEB_SERVICE string and the URL of a page
                // bundled in the app's assets.
                startActivityWithExtra(
                    "LOAD_WEB_SERVICE",
                    "file:///android_asset/pol.html",
                    WebViewActivity::class.java
                )
            }
            R.id.nav_tos -> {
                FirebaseAnalytics.getInstance(this).logEvent(
                    "BTN_TERM_OF_SERVICE_ITEM_MENU_CLICK_EVENT",
                    null
                )
                startActivityWithExtra(
                    "LOAD_WEB_SERVICE",
                    "file:///android_asset/tos.html",
                    WebViewActivity::class.java
                )
            }
            R.id.nav_about -> {
                FirebaseAnalytics.getInstance(this).logEvent(
                    "BTN_ABOUT_ITEM_MENU_CLICK_EVENT",
                    null
                )
                startActivity(
                    Intent(this, AboutActivity::class.java)
                )
            }
        }
        // Returns true for every item, so each selection is reported as handled.
        return true
    }

    /**
     * Wraps a plain-text ACTION_SEND intent in a chooser titled "Share".
     */
    private fun shareText(urlShare: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, urlShare)

        startActivity(Intent.createChooser(share, "Share"))
    }

    /**
     * One SparseIntArray lives in the companion and is shared by all instances; getPageIndexMap
     * returns that same non-null instance even though its return type is nullable.
     */
    companion object {
        private val pageIndexMap = SparseIntArray()
        fun getPageIndexMap(): SparseIntArray? {
            return pageIndexMap
        }
    }
}
