/*
 * Shows every file in a folder as a swipeable image page, starting at a position from the intent,
 * with previous/next buttons, a "current/total" label and deletion of the shown file.
 * initPagerView rebuilds the whole page list from a new folder listing each time it runs.
 * deletePhoto removes the current file and then either closes the screen or resets to the first
 * page and rebuilds. The finish button, the back key and deleting the last file all return result
 * code 3.
 */
package com.example.zto.zto56pdaunity.station.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;

import java.io.File;
import java.util.ArrayList;

public class ReviewPhotoActivity extends Activity {
    ViewPager pager;                             //显示图片。
    LinearLayout back;
    TextView positionTv;
    LinearLayout next;
    TextView count;
    LinearLayout finish;
    TextView delete;
    /**
     * Starting page from the "position" extra (default 0); deletePhoto resets it to 0 before each
     * rebuild.
     */
    private int position;                          // 第几个相片。
    private ArrayList<View> viewList = new ArrayList<>();
    /**
     * Folder listing from the last rebuild; page index i shows filePaths[i].
     */
    private String[] filePaths;
    private String imageFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);      //去除标题栏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_photo);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        imageFilePath = intent.getStringExtra("path");
        initPagerView();
    }

    public void initPagerView() {
        viewList.clear();
        File file = new File(imageFilePath);
        // File.list returns null if the path is not a readable directory, and the length call
        // below would then throw; the order of the names is not guaranteed.
        filePaths = file.list();                                   //获取到文件名字数组。
        // Labels are 1-based: position 0 with four files shows "1" and "/4".
        positionTv.setText((position + 1) + "");
        count.setText("/" + filePaths.length);
        for (String filePath : filePaths) {
            ImageView imageView = new ImageView(this);
            // The folder and name are joined directly, so the "path" extra needs a trailing
            // separator.
            imageView.setImageURI(Uri.parse(imageFilePath + filePath));
            viewList.add(imageView);
        }

        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are the prebuilt ImageViews in viewList, only attached and detached here
                // and never recreated.
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                // Reporting every item as gone makes any data-set refresh reload all pages.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        pager.setAdapter(adapter);
        // ViewPager clamps an index outside 0..count-1 to the nearest valid page.
        pager.setCurrentItem(position);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {                         //图片的滑动
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only later page changes reach this callback, because the listener is set after
                // setCurrentItem; the first label comes from the setText above.
                positionTv.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void onViewClicked(View view) {
        int i;
        switch (view.getId()) {
            case R.id.back:
                i = pager.getCurrentItem();
                // Does nothing on the first page.
                if (i > 0) {
                    pager.setCurrentItem(--i);
                }
                break;
            case R.id.next:
                i = pager.getCurrentItem();
                // Does nothing on the last page.
                if (i < (pager.getAdapter().getCount() - 1))
                    pager.setCurrentItem(++i);
                break;
            case R.id.finish:
                setResult(3);
                finish();
                break;
            case R.id.delete:
                deletePhoto();
                break;
        }
    }

    //删除文件。
    private void deletePhoto() {
        int i = pager.getCurrentItem();
        // The index comes from the listing taken at the last rebuild, so it refers to the file on
        // the visible page.
        String photoName = filePaths[i];
        File file = new File(imageFilePath + photoName);
        if (file.exists() && filePaths.length != 0) {
            // The result of delete is ignored; if it fails, the rebuild lists the file again.
            file.delete();
        }
        // The old listing is checked, so length 1 means the file just deleted was the only one.
        if (filePaths.length == 1) {
            setResult(3);
            finish();
        } else {
            // Detaching the adapter first removes the pages currently attached to the pager while
            // viewList still holds them; initPagerView clears that list next.
            pager.setAdapter(null);
            position = 0;
            // Example: with three files, deleting the second leaves two, and the rebuild shows "1"
            // and "/2".
            initPagerView();
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves with the same result code 3 as the finish button, so the caller can re-read
        // the folder either way.
        setResult(3);
        finish();
    }

}
