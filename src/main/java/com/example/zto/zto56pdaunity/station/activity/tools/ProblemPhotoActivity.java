/*
 * Shows the photos listed in BusinessArrayList.problemPhotoUrlList full screen, one per ViewPager
 * page, with a current/total counter. The pager adapter reads that shared list on every call, both
 * for the page count and for each URL. Each page loads its image with Picasso, fades in when
 * loading ends, and closes the screen when tapped.
 */
package com.example.zto.zto56pdaunity.station.activity.tools;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * 问题件照片查看界面
 */
public class ProblemPhotoActivity extends BaseActivity {
    @BindView(R.id.vp_img_info)
    ViewPager vpImgInfo;
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示，隐藏通知栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_problem_photo);
        ButterKnife.bind(this);
        // Starts on the first page.
        initView(0);
    }
    /**
     * 初始化数据，文本及图片viewpager集合
     */
    private void initView(int currentItem) {
        // Set here because onPageSelected does not fire for the page shown initially; with an
        // empty list the pager has no pages and this still reads 1/0.
        tvImgNum.setText("  " + 1 + "/" + BusinessArrayList.problemPhotoUrlList.size()+"  ");
        // Converts 15 dp to pixels and truncates: density 2.0 gives 30, density 1.5 gives 22.
        int pageMargin = (int) (15 * (getResources().getDisplayMetrics().density));
        // 为ViewPager设置左右间距
        vpImgInfo.setPageMargin(pageMargin);
        vpImgInfo.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return BusinessArrayList.problemPhotoUrlList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                //新建图片
                final PhotoView photoView = new PhotoView(ProblemPhotoActivity.this);
                // enable() switches on the PhotoView's zoom gestures, and FIT_CENTER scales the
                // whole image to fit the page.
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                //先设置为完全透明
                ObjectAnimator.ofFloat(photoView, "alpha", 0f).setDuration(0).start();

                //异步加载图片到photoview
                final Target target = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                photoView.setImageBitmap(bitmap);
                                //图片加载完成后淡入显示
                                ObjectAnimator.ofFloat(photoView, "alpha", 1.0f).setDuration(1000).start();
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                //图片加载失败时同样淡入显示
                                ObjectAnimator.ofFloat(photoView, "alpha", 1.0f).setDuration(1000).start();
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        };
                //Picasso只弱引用Target，由photoView持有其强引用
                photoView.setTag(target);
                // get(position) stays in range because ViewPager asks only for positions below
                // getCount().
                Picasso.with(ProblemPhotoActivity.this)
                        .load(BusinessArrayList.problemPhotoUrlList.get(position))
                        .into(target);

                // ViewPager expects instantiateItem to add the page to the container itself before
                // returning it.
                container.addView(photoView);

                // Tapping any photo closes the viewer.
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view created in instantiateItem; the Target stored as its tag
                // goes with it.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so comparing identity
                // is enough.
                return view == object;
            }
        });
        vpImgInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, hence the +1: the third page shows 3/N.
                tvImgNum.setText("  " + (position+1) + "/" + BusinessArrayList.problemPhotoUrlList.size()+"  ");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With currentItem 0 the pager stays on its first page; any other value would fire
        // onPageSelected and update the counter.
        vpImgInfo.setCurrentItem(currentItem);
    }
}
