/*
 * Editor for a text sticker: the user types up to 15 characters into an EditText, while a
 * Custometextviewf preview and four tabbed pages (font, color, shadow, stroke) in a ViewPager
 * style it. The input field and the preview are static, so code outside this instance can reach
 * them. Back, the toolbar home button and Next set resultCode and call finishWithResult. Next
 * returns RESULT_OK only when both the preview and the input are non-empty, and back or home just
 * close the screen.
 */
package com.movie.videomixereditor.Activityy;

import android.support.v7.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.sticker.StickerPagerAdapter;
import app.sticker.StorageUtil;
import app.listener.HideKeyboardListener;
import app.listener.StickerTextWatcher;
import app.listener.TextStickerTabListener;
import app.sticker.transformer.TabPageTransformer;

import com.movie.videomixereditor.Custometextviewf;
import com.movie.videomixereditor.R;

import java.util.Random;

public class TextStickerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static so it can be reached without an activity instance; each onCreate replaces it.
     */
    public static Custometextviewf previewText;
    public RelativeLayout editLayout;
    public static EditText inputText;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public RelativeLayout textLayout;
    public TextView nextButton;
    public Toolbar toolbar;
    /**
     * 1 means Next (return a result) and 901 means close; finishWithResult branches on it.
     */
    public int resultCode;
    public int screenHeight = 0;

    @Override
    public void onBackPressed() {
        // No setResult happens on this path, so the caller receives the default RESULT_CANCELED.
        resultCode = 901;
        finishWithResult();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit:
                // The field is made focusable again before focus is requested and the keyboard is
                // forced open.
                inputText.setFocusable(true);
                inputText.setFocusableInTouchMode(true);
                inputText.setHint("");
                inputText.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                return;
            case R.id.next:
                resultCode = 1;
                finishWithResult();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_stickcreateer);
        previewText = (Custometextviewf) findViewById(R.id.maintext);
        previewText.setCusomText("Your Name");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        inputText = (EditText) findViewById(R.id.changetext);
        inputText.requestFocus();
        this.editLayout = (RelativeLayout) findViewById(R.id.edit);
        this.editLayout.setOnClickListener(this);
        this.textLayout = (RelativeLayout) findViewById(R.id.text_layout);
        this.toolbar = (Toolbar) findViewById(R.id.text_toolbar);
        setSupportActionBar(this.toolbar);
        this.toolbar.setTitleTextColor(getResources().getColor(R.color.grey2));
        ViewGroup.LayoutParams params = this.textLayout.getLayoutParams();
        // The text area takes a quarter of the screen height, for example 480 pixels on a
        // 1920-pixel screen.
        params.height = (int) (this.screenHeight * 0.25d);
        this.textLayout.setOnClickListener(new HideKeyboardListener(this));
        // nextInt(2) returns 0 or 1, so StorageUtil.init runs on about half of the launches.
        if (new Random().nextInt(2) == 0) {
            StorageUtil.init();
        }
        this.nextButton = (TextView) findViewById(R.id.next);
        this.nextButton.setOnClickListener(this);
        this.tabLayout = (TabLayout) findViewById(R.id.tabLayout1);
        this.viewPager = (ViewPager) findViewById(R.id.pager1);
        // The page count is read from the tabs defined in the layout, before setupWithViewPager
        // replaces them with tabs made from the adapter's pages.
        this.viewPager.setAdapter(new StickerPagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount()));
        this.viewPager.setPageTransformer(true, new TabPageTransformer());
        this.tabLayout.setupWithViewPager(this.viewPager);
        // With a zero-height indicator, the selected tab is shown only by its text color; Font
        // starts highlighted and the others start grey.
        this.tabLayout.setSelectedTabIndicatorHeight(0);
        View fontTab = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtecreatext, null);
        ((TextView) fontTab).setText(R.string.Font);
        ((TextView) fontTab).setTextColor(getResources().getColor(R.color.colorAccent2));
        ((TextView) fontTab).setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.font_icon, 0, 0);
        // getTabAt(0) through getTabAt(3) need at least four adapter pages, or they return null
        // and setCustomView throws.
        this.tabLayout.getTabAt(0).setCustomView(fontTab);
        View pageColor = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtecreatext, null);
        ((TextView) pageColor).setText(R.string.color);
        ((TextView) pageColor).setTextColor(Color.parseColor("#c9c9c9"));
        ((TextView) pageColor).setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.color_icon1, 0, 0);
        this.tabLayout.getTabAt(1).setCustomView(pageColor);
        View pageShadow = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtecreatext, null);
        ((TextView) pageShadow).setText(R.string.shadow);
        ((TextView) pageShadow).setTextColor(Color.parseColor("#c9c9c9"));
        ((TextView) pageShadow).setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.shadow_icon1, 0, 0);
        this.tabLayout.getTabAt(2).setCustomView(pageShadow);
        View pageStroke = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tabtecreatext, null);
        ((TextView) pageStroke).setText(R.string.Stroke);
        ((TextView) pageStroke).setTextColor(Color.parseColor("#c9c9c9"));
        ((TextView) pageStroke).setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.stroke_icon1, 0, 0);
        this.tabLayout.getTabAt(3).setCustomView(pageStroke);
        // Input longer than 15 characters is cut off by the filter before it reaches the watcher.
        inputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        inputText.addTextChangedListener(new StickerTextWatcher(TextStickerActivity.this));
        this.tabLayout.addOnTabSelectedListener(new TextStickerTabListener(TextStickerActivity.this, viewPager));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                resultCode = 901;
                finishWithResult();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // 1 returns the entered text as a result, 901 just closes the screen
    public void finishWithResult() {
        switch (this.resultCode) {
            case 1:
                // An empty input or preview shows a toast and keeps the screen open.
                if (previewText.getText().toString().isEmpty() || inputText.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Please Enter Something", Toast.LENGTH_SHORT).show();
                    return;
                }
                String text = previewText.getText().toString();
                Intent data = new Intent();
                // The check above already ensured this text is non-empty, so the flag put here is
                // true.
                if (text == null || text.isEmpty()) {
                    data.putExtra("text", false);
                } else {
                    data.putExtra("text", true);
                }
                // The "text" extra is a boolean flag, not the text itself.
                setResult(RESULT_OK, data);
            // Case 1 has no break, so after setResult it falls through to finish here.
            case 901:
                finish();
                return;
            default:
                return;
        }
    }
}
