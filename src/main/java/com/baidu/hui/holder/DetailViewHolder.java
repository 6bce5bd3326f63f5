/*
 * View holder for a detail row that groups the title, image, price, currency symbol, feature,
 * multi-price, stamp, time and mall views with a selection checkbox, the collection layout and a
 * line view.
 */
package com.baidu.hui.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DetailViewHolder {
    public View priceDisableLine;
    public RelativeLayout collectionLayout;
    public TextView titleText;
    public ImageView itemImage;
    public TextView priceText;
    public TextView rmbSymbolText;
    public CheckBox selectCheckBox;
    public TextView featureText;
    public TextView multiPriceText;
    public ImageView stampImage;
    public TextView timeText;
    public TextView mallText;
}
