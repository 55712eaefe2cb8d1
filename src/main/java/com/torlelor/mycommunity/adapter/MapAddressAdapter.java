/*
 * ListView adapter over a list of map addresses owned by the caller. Each row shows a title, a
 * snippet and a check mark. Rows are recycled through an AddressViewHolder kept in the view tag,
 * so each inflated view is looked up only once. The check mark follows each bean's isFrist flag,
 * not the row position, so whichever beans carry the flag are ticked.
 */
package com.torlelor.mycommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.MapAddressBean;

import java.util.List;

/**
 * 地图选点的地址列表，第一项为当前选中的位置并打勾
 */
public class MapAddressAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The list is kept by reference. After the caller changes it, notifyDataSetChanged must be
     * called for the rows to redraw.
     */
    private List<MapAddressBean> addresses;

    public MapAddressAdapter(Context context, List<MapAddressBean> addresses) {
        this.context = context;
        this.addresses = addresses;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_map_address, parent, false);
            viewHolder = new AddressViewHolder();
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
            viewHolder.snippetText = (TextView) convertView.findViewById(R.id.snippet);
            viewHolder.checkImage = (ImageView) convertView.findViewById(R.id.image_check);
            // The holder is stored in the tag so a recycled view skips the findViewById calls in
            // the branch below.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AddressViewHolder) convertView.getTag();
        }
        MapAddressBean bean = addresses.get(position);
        viewHolder.titleText.setText(bean.getTitle());
        viewHolder.snippetText.setText(bean.getSnippet());
        // INVISIBLE, unlike GONE, keeps the icon's space in the row whether or not it is ticked.
        viewHolder.checkImage.setVisibility(bean.isFrist() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    class AddressViewHolder {
        TextView titleText;
        TextView snippetText;
        ImageView checkImage;
    }
}
