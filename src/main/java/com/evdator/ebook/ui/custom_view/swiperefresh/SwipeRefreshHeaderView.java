/*
 * Shows pull-to-refresh feedback as a header: an arrow, a status line, a last-refresh time and a
 * progress spinner, all inflated from one layout. CustomSwipeRefreshLayout drives it through
 * onStateChanged with the new and previous state; the status strings tie values 0 to 3 to normal,
 * ready, refreshing and complete. A first switch picks whether the arrow or the spinner is
 * visible. A second chain sets the status text and runs the arrow rotations, flipping up on
 * entering ready and back down on going from ready to normal. Entering refreshing or complete
 * stamps the current time.
 */
package com.evdator.ebook.ui.custom_view.swiperefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdator.aladin.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SwipeRefreshHeaderView extends LinearLayout implements CustomSwipeRefreshLayout.RefreshStateListener {

    /**
     * 向上的箭头
     */
    public ImageView arrowImage;
    /**
     * 文字提示
     */
    public TextView titleText;
    /**
     * 时间显示
     */
    public TextView timeText;
    /**
     * 进度条
     */
    public ProgressBar progressBar;
    /**
     *让箭头进行反转
     */
    public Animation rotateUpAnimation;
    /**
     * Reverses rotateUpAnimation, bringing the arrow back to its start angle.
     */
    public Animation rotateDownAnimation;


    /**
     * 构造函数，直接实例化该类
     * @param context 上下文对象
     */
    public SwipeRefreshHeaderView(Context context) {
        super(context);
        //设定重绘，为:true
        setWillNotDraw(false);

        LinearLayout.LayoutParams headerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Inflated with no parent, so the layout's own root parameters are dropped and the
        // MATCH_PARENT parameters above apply.
        LinearLayout header = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.default_swiperefresh_head_layout, null);
        // The header must be added before the findViewById calls below, which search this view's
        // children.
        addView(header, headerLayoutParams);

        //设定本Layout中的内容靠底部对齐
        setGravity(Gravity.BOTTOM);
        //箭头图片的赋值
        arrowImage = (ImageView) findViewById(R.id.default_header_arrow);
        //文字提示的赋值
        titleText = (TextView) findViewById(R.id.default_header_textview);
        //文字（时间）的赋值
        timeText = (TextView) findViewById(R.id.default_header_time);
        //进度条的赋值
        progressBar = (ProgressBar) findViewById(R.id.default_header_progressbar);
        //向上进行反转的动画的实例化，以0度为基准反转180度（向左），应该是逆时针？属性：以自己为参考水平和竖直的中点，动画的时间180，动画执行后，保持现状
        rotateUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setAnimationListener(null);
        rotateUpAnimation.setDuration(180);
        rotateUpAnimation.setFillAfter(true);
        //向下进行反转的动画的实例化，从-180度转回0度。属性：以自己为参考水平和竖直的中点，动画的时间180，动画执行后，保持现状
        rotateDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(180);
        rotateDownAnimation.setFillAfter(true);
    }

    @Override
    public void onStateChanged(CustomSwipeRefreshLayout.RefreshState state, CustomSwipeRefreshLayout.RefreshState lastState) {
        int stateValue = state.state;
        int lastValue = lastState.state;
        // Repeated reports of the same state return early, so a running rotation is not restarted.
        if (stateValue == lastValue) {
            return;
        }

        //箭头图片和进度条进行切换显示
        switch (stateValue) {
            case 3: //完成
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                break;
            case 2: //刷新中
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            // Normal, ready and any unlisted value show the arrow and hide the spinner.
            default:
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                break;
        }

        //显示文字和箭头显示
        if (stateValue == 0) {
            // Only coming back from ready undoes the upward flip; coming from refreshing just
            // drops any leftover rotation.
            if (lastValue == 1) {
                arrowImage.startAnimation(rotateDownAnimation);
            }
            if (lastValue == 2) {
                arrowImage.clearAnimation();
            }
            titleText.setText(R.string.csr_text_state_normal);
        } else if (stateValue == 1) {
            if (lastValue == 1) {
                return;
            }
            // Any held rotation is cleared before the arrow flips up; fillAfter keeps it pointing
            // up until the next transition.
            arrowImage.clearAnimation();
            arrowImage.startAnimation(rotateUpAnimation);
            titleText.setText(R.string.csr_text_state_ready);
        } else if (stateValue == 3) {
            titleText.setText(R.string.csr_text_state_complete);
            updateRefreshTime();
        } else if (stateValue == 2) {
            titleText.setText(R.string.csr_text_state_refresh);
            updateRefreshTime();
        }
    }

    /**
     * 显示上一次刷新的时间
     *
     */
    public void updateRefreshTime() {
        //SimpleDateFormat使用在时间和日期的显示上面
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置时间日期格式；
        // Builds the label, a space and the current time; a new formatter on each call uses the
        // default locale and time zone.
        CharSequence refreshTimeText = getResources().getString(R.string.csr_text_last_refresh) + " " + sdf.format(new Date());
        if (refreshTimeText != null) {
            //即便刷新前已经时间隐藏了，刷新时肯定显示
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(refreshTimeText);
        } else {
            //隐藏这个TextView
            timeText.setVisibility(View.GONE);
        }
    }
}
