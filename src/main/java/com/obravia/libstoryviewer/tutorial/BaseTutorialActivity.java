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

/**
 * Base tutorial screen. Subclasses choose the pager layout manager through createLayoutManager. S
 * is the type of popupWindow, which is closed in onDestroy.
 */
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

    public S popupWindow;
    public int currentPage;

    public V layoutManager;

    /**
     * Page indexes match adapter positions 0–5. Pages 0–4 show the description, skip and next and
     * hide start. Page 5 is the only one that shows start alone. Any other value leaves
     * currentPage and every view unchanged.
     */
    public final void setPage(int page) {
        switch (page) {
            case 0:
                currentPage = 0;
                rootLayout.setBackgroundResource(2131099696);
                descriptionText.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                titleText.setText(2131887457);
                titleText.setTextColor(getResources().getColor(2131100729, getResources().newTheme()));
                descriptionText.setText(2131887458);
                skipButton.setImageResource(2131230961);
                nextButton.setImageResource(2131230964);
                break;
            case 1:
                currentPage = 1;
                rootLayout.setBackgroundResource(2131099692);
                descriptionText.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                titleText.setText(2131887428);
                titleText.setTextColor(getResources().getColor(2131099695, getResources().newTheme()));
                descriptionText.setText(2131887429);
                skipButton.setImageResource(2131230958);
                nextButton.setImageResource(2131230957);
                break;
            case 2:
                currentPage = 2;
                rootLayout.setBackgroundResource(2131099695);
                descriptionText.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                titleText.setText(2131887507);
                titleText.setTextColor(getResources().getColor(2131099693, getResources().newTheme()));
                descriptionText.setText(2131887505);
                skipButton.setImageResource(2131230960);
                nextButton.setImageResource(2131230963);
                break;
            case 3:
                currentPage = 3;
                rootLayout.setBackgroundResource(2131099693);
                descriptionText.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                titleText.setText(2131887569);
                titleText.setTextColor(getResources().getColor(2131099755, getResources().newTheme()));
                descriptionText.setText(2131887570);
                skipButton.setImageResource(2131230959);
                nextButton.setImageResource(2131230962);
                break;
            case 4:
                currentPage = 4;
                rootLayout.setBackgroundResource(2131099696);
                descriptionText.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                titleText.setText(2131887578);
                titleText.setTextColor(getResources().getColor(2131100729, getResources().newTheme()));
                descriptionText.setText(2131887579);
                skipButton.setImageResource(2131230959);
                nextButton.setImageResource(2131230962);
                break;
            // On the last page the start button replaces skip and next, and the description is
            // hidden.
            case 5:
                currentPage = 5;
                rootLayout.setBackgroundResource(2131099694);
                titleText.setText(2131887481);
                titleText.setTextColor(getResources().getColor(2131100822, getResources().newTheme()));
                descriptionText.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                skipButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                startButton.setImageResource(2131232488);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // These ids are the ones onCreate looks up for closeButton, startButton, storiesLabel,
        // nextButton and skipButton. Start and the stories label both open StoriesActivity.
        if (v.getId() == 2131363994) {
            onBackPressed();
        } else if (v.getId() == 2131363996 || v.getId() == 2131364000) {
            startActivity(new Intent(this, StoriesActivity.class));
        } else if (v.getId() == 2131363995) {
            // The page is not changed here. The scroll listener calls setPage once the scroll
            // state changes.
            recyclerView.smoothScrollToPosition(currentPage + 1);
        } else if (v.getId() == 2131363997) {
            // Skip moves straight to the last page. The scroll listener sets the page.
            recyclerView.smoothScrollToPosition(5);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558437);
        recyclerView = findViewById(2131363543);
        rootLayout = findViewById(2131363998);

        closeButton = findViewById(2131363994);
        storiesLabel = findViewById(2131364000);
        skipButton = findViewById(2131363997);
        startButton = findViewById(2131363996);
        nextButton = findViewById(2131363995);
        titleText = findViewById(2131364001);
        descriptionText = findViewById(2131363999);

        nextButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        storiesLabel.setOnClickListener(this);

        // The field must be set before the scroll listener runs, because the listener reads
        // layoutManager.
        layoutManager = createLayoutManager();
        TutorialAdapter adapter = new TutorialAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // A tap updates the page at once. The scroll listener then sets it again from the layout
        // manager when scrolling starts and stops.
        adapter.setItemClickListener(new TutorialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                setPage(position);
                recyclerView.smoothScrollToPosition(position);
            }
        });
        // Every scroll state change resyncs currentPage and the views from layoutManager.d(), so
        // the header always follows the pager rather than the last tap.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int current = layoutManager.d();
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
        // Closes a popup that is still showing, so it does not stay attached to the destroyed
        // activity's window.
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button acts like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public abstract V createLayoutManager();
}
