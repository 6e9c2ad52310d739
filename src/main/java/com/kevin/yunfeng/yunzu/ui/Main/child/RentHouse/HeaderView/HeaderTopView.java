/*
 * Adds a rent price header to a ListView, with a range slider over 0 to 5050 and a label that
 * shows the chosen range. render inflates and binds the layout, then wires up the slider. Each
 * drag step updates minPrice, maxPrice and the label, but the pair goes to the PriceChangeListener
 * only when the finger lifts, so the listener hears once per gesture.
 */
package com.kevin.yunfeng.yunzu.ui.Main.child.RentHouse.HeaderView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.view.ListDataBinder;
import com.kevin.yunfeng.yunzu.widget.RangeSeekBar;

public class HeaderTopView extends ListDataBinder<String> {
    @BindView(R.id.rsb_rent_price)
    RangeSeekBar rsb_rent_price;
    @BindView(R.id.tv_rent_price_interval)
    TextView tv_rent_price_interval;

    /**
     * The defaults match the slider range set in setupPriceSlider, so until the range first
     * changes they hold the whole range.
     */
    private int minPrice=0;
    private int maxPrice=5050;

    public PriceChangeListener listener;

    public HeaderTopView(Activity activity) {
        super(activity);
    }
    @SuppressLint("ClickableViewAccessibility")
    private void setupPriceSlider() {
        rsb_rent_price.setRange(0f, 5050f);
        // The casts truncate the float ends, so 1234.9 becomes 1234, and the label then reads
        // ¥1234 - ¥max.
        rsb_rent_price.setOnRangeChangedListener((rangeSeekBar, min, max, isFromUser) -> {
            maxPrice = (int) max;
            minPrice = (int) min;
            tv_rent_price_interval.setText("¥" + minPrice + " - ¥" + maxPrice);
        });
        // Returning false leaves the event unconsumed, so the slider still handles the drag
        // itself; ACTION_UP sends the last values the range listener stored.
        rsb_rent_price.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    listener.onPriceChanged(minPrice,maxPrice);
                    break;
            }
            return false;
        });
    }

    public void setListener(PriceChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void render(String s, ListView parent) {
        View headerView = inflater.inflate(R.layout.header_item_rent_top, parent, false);
        ButterKnife.bind(this, headerView);
        // This has to come after ButterKnife.bind, because the slider and label fields are only
        // filled by the binding.
        setupPriceSlider();
        parent.addHeaderView(headerView);
    }
    public interface PriceChangeListener {
        void onPriceChanged(int minPrice, int maxPrice);
    }
}
