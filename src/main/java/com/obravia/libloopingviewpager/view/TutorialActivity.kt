/*
 * Shows a tutorial for one editing feature, chosen by an int intent extra, and then opens the
 * image picker in that feature's edit mode. onCreate reads the feature ordinal, restores its
 * checkbox state from SharedPreferences and calls updateFeature. updateFeature fills the title and
 * text, the adapter's three page backgrounds and three decoded bitmaps, all before the looping
 * pager receives its adapter. When the pager reports a page change, the main background switches
 * to one of those bitmaps, and the indicator follows the scroll progress the pager forwards. The
 * callback button is wired only once storage permission is held; tapping it saves the checkbox
 * under the feature ordinal and starts the picker.
 */
package com.obravia.libloopingviewpager.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.obravia.libappglobal.utils.ComponentNames
import com.obravia.libappglobal.utils.DisplayUtils
import com.obravia.libappglobal.utils.ImageLoader
import com.obravia.libappglobal.utils.ImageSizeUtils
import com.obravia.libloopingviewpager.LoopingViewPager
import com.obravia.libloopingviewpager.R
import com.obravia.libloopingviewpager.indicator.CustomShapePagerIndicator
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.ImagePicker
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.utils.PermissionUtils
import com.obravia.photoeditor.collage.main.adapter.EditMode
import java.io.File

class TutorialActivity : AppCompatActivity(), TutorialPagerAdapter.PageCallback,
  LoopingViewPager.ScrollCallback, View.OnClickListener {
  private var adapter: TutorialPagerAdapter? = null
  private var backgroundView: ImageView? = null
  private var titleView: TextView? = null
  private var contentView: TextView? = null
  /**
   * Ordinal of a ComponentNames.FeatureType read from the intent, or 99 when the extra is absent;
   * 99 matches no branch in updateFeature or saveFeatureAndOpen.
   */
  private var typeFeature = 0
  /**
   * The three bgBlur bitmaps are assigned only by setBackgroundImages, so they stay uninitialized
   * when typeFeature matches no feature; onPageChanged checks this before reading them.
   */
  private lateinit var bgBlur1: Bitmap
  private lateinit var bgBlur2: Bitmap
  private lateinit var bgBlur3: Bitmap
  private lateinit var callbackButton: TextView
  private lateinit var backIcon: ImageView

  private lateinit var imageLoader: ImageLoader
  private val showTutorialKey = "KEY_SHOW_TUTORIAL"
  /**
   * Holds one boolean per feature, keyed by the ordinal as a string (ordinal 2 uses key "2");
   * onCreate reads the value and saveFeatureAndOpen writes it.
   */
  private lateinit var shareIntro: SharedPreferences
  private lateinit var viewPager: LoopingViewPager
  private lateinit var indicator: CustomShapePagerIndicator
  private lateinit var checkBox: CheckBox
  /**
   * Request code that onActivityResult accepts before passing data to imageLoader.
   */
  private val requestCode = 101

  override fun onPause() {
    // Auto-scroll is stopped before the activity pauses, and onResume restarts it and re-registers
    // this activity as the pager's scroll callback.
    viewPager.pauseAutoScroll()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    viewPager.resumeAutoScroll()
    viewPager.setCallBackScroll(this)
  }

  @RequiresApi(23)
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.lib_tutorial_activity_main)
    shareIntro = getSharedPreferences("SHARE_INTRO", Context.MODE_PRIVATE)
    System.currentTimeMillis()

    backgroundView = findViewById(R.id.iv_bg_main)
    titleView = findViewById(R.id.tv_title_tutorial)
    contentView = findViewById(R.id.txt_tutorial)
    viewPager = findViewById(R.id.viewpager)
    checkBox = findViewById(R.id.checkbox)
    // onClick only handles ic_back, so clicking the checkbox only toggles it; its state is read
    // when saveFeatureAndOpen runs.
    checkBox.setOnClickListener(this)

    callbackButton = findViewById(R.id.btn_callback)
    backIcon = findViewById(R.id.ic_back)
    backIcon.setOnClickListener(this)
    indicator = findViewById(R.id.indicator)
    // The adapter is built here but attached to the pager only after updateFeature has given it
    // background resources, so the first bound pages already have their images.
    adapter = TutorialPagerAdapter(this, this, createPageList(), true)

    typeFeature = intent.getIntExtra(showTutorialKey, 99)
    // Missing keys default to false, so a feature seen for the first time starts with the checkbox
    // unchecked.
    var value = shareIntro.getBoolean(typeFeature.toString(), false)
    checkBox.isChecked = value
    updateFeature()
    viewPager.adapter = adapter
    // Highlighter and unselected marks have the same 16x4 dp white shape; the unselected one is
    // told apart only by its 0.4 alpha.
    indicator.setHighlighterViewDelegate {
      val highlighterView = View(this@TutorialActivity)
      highlighterView.layoutParams = FrameLayout.LayoutParams(ViewUtils.dpToPx(16), ViewUtils.dpToPx(4))
      highlighterView.setBackgroundColor(ViewUtils.getColor(this, R.color.white))
      return@setHighlighterViewDelegate highlighterView
    }
    indicator.setUnselectedViewDelegate {
      val hollowView = View(this@TutorialActivity)
      hollowView.layoutParams = LinearLayout.LayoutParams(ViewUtils.dpToPx(16), ViewUtils.dpToPx(4))
      hollowView.setBackgroundColor(ViewUtils.getColor(this, R.color.white))
      hollowView.alpha = 0.4f
      return@setUnselectedViewDelegate hollowView
    }

    // The pager reports the selected position and the fraction scrolled, and the indicator uses
    // them to move its highlighter between marks.
    viewPager.setOnIndicatorProgress { selectingPosition, progress ->
      indicator.onPageScrolled(selectingPosition, progress)
    }
    // Listener for numbered page buttons; created but not attached to any view
    val onClickListener = View.OnClickListener { view ->
      val currentItemNumber = (view as Button).text.toString().toInt()
      // The button text is the page number: with an infinite adapter, text "2" selects item 2,
      // otherwise item 1, which is the zero-based index.
      viewPager.currentItem =
        if (adapter?.isInfinite() == true) currentItemNumber else currentItemNumber - 1
    }
    // Runs after the adapter is attached, so the count the pager reports comes from the set
    // adapter.
    indicator.updateIndicatorCounts(viewPager.indicatorCount)

    imageLoader = ImageLoader(this)

    // imageLoader calls readImageSize once it has loaded an image from a handled result.
    imageLoader.setOnLoadedListener { readImageSize() }
    // The callback button gets its click listener only once the storage permission the picker
    // needs is granted (photo access from Android 13 on); until then tapping it does nothing.
    if (PermissionUtils.hasStoragePermission(this)) {
      bindCallbackButton()
      return
    }

    // The answer comes back through onRequestPermissionsResult under the same code, 1001.
    requestPermissions(PermissionUtils.STORAGE, 1001)
  }

  /**
   * Each of the three entries holds 3, but the adapter picks page images by position, not by item
   * value, so only the number of entries matters.
   */
  private fun createPageList(): ArrayList<Int> {
    val pages = ArrayList<Int>()
    pages.add(0, 3)
    pages.add(1, 3)
    pages.add(2, 3)
    return pages
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    if (requestCode == 1001) {
      // Each permission is checked in order: a granted entry binds the button straight away, and
      // the first denied entry shows a toast and ends the loop.
      for (i in permissions.indices) {
        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
          Toast.makeText(this, "Please allow permission !", Toast.LENGTH_SHORT).show()
          return
        }
        bindCallbackButton()
      }
    }
  }

  /**
   * Setting the listener again replaces the earlier one, so repeated calls leave a single handler.
   */
  private fun bindCallbackButton() {
    callbackButton.setOnClickListener { saveFeatureAndOpen() }
  }

  @SuppressLint("WrongConstant")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    try {
      if (resultCode == Activity.RESULT_OK) {
        // Only results whose request code is 101 reach imageLoader; any other code returns here
        // even when the result is OK.
        if (requestCode != this.requestCode) return
        try {
          // A failure while reading the result is caught here and shown as an image-not-found
          // toast instead of ending the activity.
          imageLoader.handleResult(data)
        } catch (e: Exception) {
          e.printStackTrace()
          Toast.makeText(this, "" + getString(R.string.error_img_not_found), Toast.LENGTH_SHORT)
            .show()
        }
      }
    } catch (e: NullPointerException) {
      e.printStackTrace()
    }
  }

  private fun readImageSize() {
    val point = ImageSizeUtils.getImageSize(File(imageLoader.imagePath), DisplayUtils.applyDimension(this, 1,
      1500f))
    val pointX = point?.x
  }

  /**
   * Each known feature sets the same three drawables on both the activity's bitmaps and the
   * adapter, so the page images and the background shown on page change belong to the same set; an
   * unknown ordinal leaves both unset.
   */
  private fun updateFeature() {
    if (typeFeature == ComponentNames.FeatureType.SKY.ordinal) {
      val res = R.drawable.sky
      val res1 = R.drawable.sky1
      val res2 = R.drawable.sky2
      setBackgroundImages(res, res1, res2)
      adapter?.setBackgroundResources(res, res1, res2)
      titleView?.text = getString(R.string.txt_sky)
      contentView?.text = getString(R.string.txt_sky_content)
    } else if (typeFeature == ComponentNames.FeatureType.FILTER.ordinal) {
      val res = R.drawable.filter
      val res1 = R.drawable.filter1
      val res2 = R.drawable.filter2
      setBackgroundImages(res, res1, res2)
      adapter?.setBackgroundResources(res, res1, res2)
      titleView?.text = getString(R.string.txt_filter)
      contentView?.text = getString(R.string.txt_filter_content)
    } else if (typeFeature == ComponentNames.FeatureType.SPIRAL.ordinal) {
      val res = R.drawable.spiral3
      val res1 = R.drawable.spiral1
      val res2 = R.drawable.spiral2
      setBackgroundImages(res, res1, res2)
      adapter?.setBackgroundResources(res, res1, res2)
      titleView?.text = getString(R.string.txt_spiral)
      contentView?.text = getString(R.string.txt_spiral_content)
    } else if (typeFeature == ComponentNames.FeatureType.MIRROR.ordinal) {
      val res = R.drawable.mirror1
      val res1 = R.drawable.mirror2
      // Mirror has only two drawables, so the first is passed twice and positions 0 and 1 show the
      // same image.
      setBackgroundImages(res, res, res1)
      adapter?.setBackgroundResources(res, res, res1)
      titleView?.text = getString(R.string.txt_mirror)
      contentView?.text = getString(R.string.txt_mirror_content)
    } else if (typeFeature == ComponentNames.FeatureType.PORTRAIT.ordinal) {
      val res = R.drawable.portrait3
      val res1 = R.drawable.portrait1
      val res2 = R.drawable.portrait2
      setBackgroundImages(res, res1, res2)
      adapter?.setBackgroundResources(res, res1, res2)
      titleView?.text = getString(R.string.txt_portrait)
      contentView?.text = getString(R.string.txt_portrait_content)
    } else if (typeFeature == ComponentNames.FeatureType.BLUR.ordinal) {
      val res = R.drawable.blur
      val res1 = R.drawable.blur1
      val res2 = R.drawable.blur2
      setBackgroundImages(res, res1, res2)
      adapter?.setBackgroundResources(res, res1, res2)
      titleView?.text = getString(R.string.txt_blur)
      contentView?.text = getString(R.string.txt_blur_content)
    } else if (typeFeature == ComponentNames.FeatureType.DOUBLE.ordinal) {
      val res = R.drawable.double1
      val res1 = R.drawable.double2
      val res2 = R.drawable.double3
      setBackgroundImages(res, res1, res2)
      adapter?.setBackgroundResources(res, res1, res2)
      titleView?.text = getString(R.string.txt_double)
      contentView?.text = getString(R.string.txt_double_content)
    } else if (typeFeature == ComponentNames.FeatureType.SPLASH.ordinal) {
      val res = R.drawable.splash
      val res1 = R.drawable.splash1
      val res2 = R.drawable.splash2
      setBackgroundImages(res, res1, res2)
      adapter?.setBackgroundResources(res, res1, res2)
      titleView?.text = getString(R.string.txt_splash)
      contentView?.text = getString(R.string.txt_splash_content)
    } else if (typeFeature == ComponentNames.FeatureType.MOTION.ordinal) {
      val res = R.drawable.motion
      val res1 = R.drawable.motion1
      val res2 = R.drawable.motion2
      setBackgroundImages(res, res1, res2)
      adapter?.setBackgroundResources(res, res1, res2)
      titleView?.text = getString(R.string.txt_motion)
      contentView?.text = getString(R.string.txt_motion_content)
    } else if (typeFeature == ComponentNames.FeatureType.DRIP.ordinal) {
      val res = R.drawable.drip
      val res1 = R.drawable.drip1
      val res2 = R.drawable.drip2
      setBackgroundImages(res, res1, res2)
      adapter?.setBackgroundResources(res, res1, res2)
      titleView?.text = getString(R.string.txt_drip)
      contentView?.text = getString(R.string.txt_drip_content)
    }
  }

  /**
   * Positions 1, 2 and 3 map to bgBlur1, bgBlur2 and bgBlur3; position 0 and any other value leave
   * the current background as it is.
   */
  override fun onPageChanged(position: Int) {
    if (!::bgBlur1.isInitialized) return
    when (position) {
      1 -> backgroundView?.setImageBitmap(bgBlur1)
      2 -> backgroundView?.setImageBitmap(bgBlur2)
      3 -> backgroundView?.setImageBitmap(bgBlur3)
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
  }

  /**
   * Saves the checkbox under the feature ordinal, then opens a single-photo picker with camera and
   * preview off, using request code 233 and the EditMode ordinal that matches the feature.
   * PORTRAIT maps to EditMode.PORT_TRAIT, and an unknown ordinal only saves the preference.
   */
  private fun saveFeatureAndOpen() {
    val checked = checkBox.isChecked
    shareIntro.edit().putBoolean(typeFeature.toString(), checked).apply()
    val logMessage = "TYPE_FEATURE: $typeFeature"
    if (typeFeature == ComponentNames.FeatureType.MOTION.ordinal) {
      val builder = ImagePicker.builder()
      builder.setPhotoCount(1)
      builder.setShowCamera(false)
      builder.setPreviewEnabled(false)
      builder.start(this, 233, EditMode.MOTION.ordinal)

    } else if (typeFeature == ComponentNames.FeatureType.FILTER.ordinal) {
      val builder = ImagePicker.builder()
      builder.setPhotoCount(1)
      builder.setShowCamera(false)
      builder.setPreviewEnabled(false)
      builder.start(this, 233, EditMode.FILTER.ordinal)

    } else if (typeFeature == ComponentNames.FeatureType.MIRROR.ordinal) {
      val builder = ImagePicker.builder()
      builder.setPhotoCount(1)
      builder.setShowCamera(false)
      builder.setPreviewEnabled(false)
      builder.start(this, 233, EditMode.MIRROR.ordinal)

    } else if (typeFeature == ComponentNames.FeatureType.DRIP.ordinal) {
      val builder = ImagePicker.builder()
      builder.setPhotoCount(1)
      builder.setShowCamera(false)
      builder.setPreviewEnabled(false)
      builder.start(this, 233, EditMode.DRIP.ordinal)

    } else if (typeFeature == ComponentNames.FeatureType.SKY.ordinal) {
      val builder = ImagePicker.builder()
      builder.setPhotoCount(1)
      builder.setShowCamera(false)
      builder.setPreviewEnabled(false)
      builder.start(this, 233, EditMode.SKY.ordinal)

    } else if (typeFeature == ComponentNames.FeatureType.PORTRAIT.ordinal) {
      val builder = ImagePicker.builder()
      builder.setPhotoCount(1)
      builder.setShowCamera(false)
      builder.setPreviewEnabled(false)
      builder.start(this, 233, EditMode.PORT_TRAIT.ordinal)

    } else if (typeFeature == ComponentNames.FeatureType.DOUBLE.ordinal) {
      val builder = ImagePicker.builder()
      builder.setPhotoCount(1)
      builder.setShowCamera(false)
      builder.setPreviewEnabled(false)
      builder.start(this, 233, EditMode.DOUBLE.ordinal)

    } else if (typeFeature == ComponentNames.FeatureType.SPIRAL.ordinal) {
      val builder = ImagePicker.builder()
      builder.setPhotoCount(1)
      builder.setShowCamera(false)
      builder.setPreviewEnabled(false)
      builder.start(this, 233, EditMode.SPIRAL.ordinal)

    } else if (typeFeature == ComponentNames.FeatureType.BLUR.ordinal) {
      val builder = ImagePicker.builder()
      builder.setPhotoCount(1)
      builder.setShowCamera(false)
      builder.setPreviewEnabled(false)
      builder.start(this, 233, EditMode.BLUR.ordinal)

    } else if (typeFeature == ComponentNames.FeatureType.SPLASH.ordinal) {
      val builder = ImagePicker.builder()
      builder.setPhotoCount(1)
      builder.setShowCamera(false)
      builder.setPreviewEnabled(false)
      builder.start(this, 233, EditMode.SPLASH.ordinal)

    }
    (typeFeature + 4).toString()
  }

  override fun onClick(view: View?) {
    when (view?.id) {
      R.id.ic_back -> onBackPressed()
    }
  }

  /**
   * Decodes each resource at full size into the lateinit bitmaps; it must run before onPageChanged
   * can show a background.
   */
  fun setBackgroundImages(bgSky1: Int, bgSky2: Int, bgSky3: Int) {
    bgBlur1 = BitmapFactory.decodeResource(resources, bgSky1)
    bgBlur2 = BitmapFactory.decodeResource(resources, bgSky2)
    bgBlur3 = BitmapFactory.decodeResource(resources, bgSky3)
  }
}
