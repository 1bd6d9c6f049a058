/*
 * Connects ReviewPhotoActivity's package-private fields and click handling to its layout. The
 * pager, position label and count label are bound only as fields. The back, next, finish and
 * delete views are each looked up once, cast for their field and given a debouncing listener that
 * forwards to onViewClicked. Those views are kept so unbind can detach the listeners after
 * clearing every field.
 */
package com.example.zto.zto56pdaunity.station.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zto.zto56pdaunity.R;

public class ReviewPhotoActivity_ViewBinding implements Unbinder
{
  private ReviewPhotoActivity target;

  private View viewBack;

  private View viewNext;

  private View viewFinish;

  private View viewDelete;

  public ReviewPhotoActivity_ViewBinding(ReviewPhotoActivity target)
  {
    // Uses the decor view as the root, so every id in the activity's layout can be reached.
    this(target, target.getWindow().getDecorView());
  }

  public ReviewPhotoActivity_ViewBinding(final ReviewPhotoActivity target, View source)
  {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // The description names both the field and the method, so the error raised for a missing id
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks the view already found against the field's type without a second lookup.
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    target.positionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'positionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", LinearLayout.class);
    viewNext = view;
    // Like every listener here, it drops a click that arrives before the previous click's posted
    // re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", LinearLayout.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind()
  {
    ReviewPhotoActivity target = this.target;
    // Any call after the first fails, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.back = null;
    target.positionTv = null;
    target.next = null;
    target.count = null;
    target.finish = null;
    target.delete = null;

    // Removing the listeners drops the last reference from the views back to the activity through
    // the forwarding listeners.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
