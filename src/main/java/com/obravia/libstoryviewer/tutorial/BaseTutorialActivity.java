/*
 * Runs a six-page intro screen: a RecyclerView of pages drives one shared set of title,
 * description and button views, which setPage restyles for each page index. Subclasses supply only
 * the layout manager through createLayoutManager, and onCreate calls it once before it wires the
 * adapter and listeners. The next and skip buttons only scroll the list; the scroll listener then
 * reads the index from layoutManager.d() and applies it, so currentPage follows the list rather
 * than the buttons. Close goes back, while start and the stories label open StoriesActivity.
 */
package com.obravia.libstoryviewer.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.libstoryviewer.activity.StoriesActivity;
import com.leochuan.ViewPagerLayoutManager;
import com.obravia.libstoryviewer.R;

public abstract class BaseTutorialActivity<V extends ViewPagerLayoutManager, S extends TutorialDelegate> extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public ConstraintLayout rootLayout;
    public ImageView closeButton;
    public TextView storiesLabel;
    public TextView titleText;
    public ImageView skipButton;
    public ImageView startButton;
    public TextView descriptionText;
    public ImageView nextButton;

    /**
     * Not set in this class; onDestroy dismisses it only when it is non-null and still showing.
     */
    public S popupWindow;
    /**
     * Index of the page on screen, written by setPage and by the scroll listener; the next button
     * scrolls to currentPage + 1.
     */
    public int currentPage;

    public V layoutManager;

    /**
     * Only 0 to 5 match a case; any other value changes nothing, not even currentPage. Every case
     * sets the visibility of the description, start, skip and next views because the same views
     * serve all pages: without that, moving back from page 5 would leave description, skip and
     * next hidden and start visible.
     */
    public final void setPage(int page) {
        switch (page) {
            case 0:
                currentPage = 0;
                rootLayout.setBackgroundResource(R.color.intro_bg_a);
                descriptionText.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                titleText.setText(R.string.intro_title_0);
                // Colors are resolved against a fresh theme from newTheme, not the activity's own
                // theme.
                titleText.setTextColor(getResources().getColor(R.color.intro_text_a, getResources().newTheme()));
                descriptionText.setText(R.string.intro_desc_0);
                skipButton.setImageResource(R.drawable.intro_skip_0);
                nextButton.setImageResource(R.drawable.intro_next_0);
                break;
            case 1:
                currentPage = 1;
                rootLayout.setBackgroundResource(R.color.intro_bg_b);
                descriptionText.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                titleText.setText(R.string.intro_title_1);
                titleText.setTextColor(getResources().getColor(R.color.intro_bg_c, getResources().newTheme()));
                descriptionText.setText(R.string.intro_desc_1);
                skipButton.setImageResource(R.drawable.intro_skip_1);
                nextButton.setImageResource(R.drawable.intro_next_1);
                break;
            case 2:
                currentPage = 2;
                rootLayout.setBackgroundResource(R.color.intro_bg_c);
                descriptionText.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                titleText.setText(R.string.intro_title_2);
                titleText.setTextColor(getResources().getColor(R.color.intro_bg_d, getResources().newTheme()));
                descriptionText.setText(R.string.intro_desc_2);
                skipButton.setImageResource(R.drawable.intro_skip_2);
                nextButton.setImageResource(R.drawable.intro_next_2);
                break;
            case 3:
                currentPage = 3;
                rootLayout.setBackgroundResource(R.color.intro_bg_d);
                descriptionText.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                titleText.setText(R.string.intro_title_3);
                titleText.setTextColor(getResources().getColor(R.color.intro_text_d, getResources().newTheme()));
                descriptionText.setText(R.string.intro_desc_3);
                skipButton.setImageResource(R.drawable.intro_skip_3);
                nextButton.setImageResource(R.drawable.intro_next_3);
                break;
            case 4:
                currentPage = 4;
                rootLayout.setBackgroundResource(R.color.intro_bg_a);
                descriptionText.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                titleText.setText(R.string.intro_title_4);
                titleText.setTextColor(getResources().getColor(R.color.intro_text_a, getResources().newTheme()));
                descriptionText.setText(R.string.intro_desc_4);
                // Page 4 reuses the skip and next icons of page 3.
                skipButton.setImageResource(R.drawable.intro_skip_3);
                nextButton.setImageResource(R.drawable.intro_next_3);
                break;
            // On the last page start replaces skip and next and the description is hidden, so next
            // cannot be pressed here.
            case 5:
                currentPage = 5;
                rootLayout.setBackgroundResource(R.color.intro_bg_e);
                titleText.setText(R.string.intro_title_5);
                titleText.setTextColor(getResources().getColor(R.color.intro_text_e, getResources().newTheme()));
                descriptionText.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                skipButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                startButton.setImageResource(R.drawable.intro_start);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // These ids are the ones onCreate looks up for closeButton, startButton, storiesLabel,
        // nextButton and skipButton. Start and the stories label both open StoriesActivity.
        if (v.getId() == R.id.intro_close) {
            onBackPressed();
        } else if (v.getId() == R.id.intro_start || v.getId() == R.id.intro_stories) {
            startActivity(new Intent(this, StoriesActivity.class));
        } else if (v.getId() == R.id.intro_next) {
            // This only scrolls; the new page is applied by the scroll listener when the scroll
            // state changes. Next is visible only on pages 0 to 4, so from a page set through
            // setPage the target is at most 5, the last of the six adapter items.
            recyclerView.smoothScrollToPosition(currentPage + 1);
        } else if (v.getId() == R.id.intro_skip) {
            // Skip moves straight to the last page. The scroll listener sets the page.
            recyclerView.smoothScrollToPosition(5);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        recyclerView = findViewById(R.id.intro_recycler);
        rootLayout = findViewById(R.id.intro_root);

        closeButton = findViewById(R.id.intro_close);
        storiesLabel = findViewById(R.id.intro_stories);
        skipButton = findViewById(R.id.intro_skip);
        startButton = findViewById(R.id.intro_start);
        nextButton = findViewById(R.id.intro_next);
        titleText = findViewById(R.id.intro_title);
        descriptionText = findViewById(R.id.intro_description);

        nextButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        storiesLabel.setOnClickListener(this);

        // Kept in layoutManager because the scroll listener reads the page index from it through
        // d().
        layoutManager = createLayoutManager();
        TutorialAdapter adapter = new TutorialAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // A tap applies the page at once rather than waiting for the scroll; the scroll listener
        // applies the same page again as the scroll changes state.
        adapter.setItemClickListener(new TutorialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                setPage(position);
                recyclerView.smoothScrollToPosition(position);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int current = layoutManager.d();
                // Assigned here as well as in setPage, so currentPage follows d() even for a value
                // outside 0 to 5, which setPage ignores.
                currentPage = current;
                setPage(current);
                recyclerView.findViewHolderForAdapterPosition(current);
            }
        });

        adapter.notifyDataSetChanged();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dismiss happens only while the popup is showing, and the destroy call goes first.
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button is handled like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called once from onCreate; the returned manager is attached to recyclerView, and its d()
     * supplies the page index on each scroll state change.
     */
    public abstract V createLayoutManager();
}
