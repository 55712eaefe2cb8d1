/*
 * Lists product labels in an AdapterView, showing each ProductsLabelResult.DataBean's name in a
 * leimu_item row and reusing rows through a holder kept in the view tag.
 */
package com.torlelor.mycommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.bean.ProductsLabelResult;

import java.util.List;

public class LabelAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ProductsLabelResult.DataBean> labels;

    public LabelAdapter(Context context, List<ProductsLabelResult.DataBean> labels) {
        this.context = context;
        this.labels = labels;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 返回标签列表的size
     */
    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the label object itself, so callers can read more than the name shown.
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id stays tied to a label only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row stores its holder as the view tag, and a recycled row gets it back from the
        // tag, so findViewById runs once per inflated row.
        LabelViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new LabelViewHolder();
            convertView = inflater.inflate(R.layout.leimu_item, null);
            viewHolder.labelText = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LabelViewHolder) convertView.getTag();
        }
        viewHolder.labelText.setText(labels.get(position).name);
        return convertView;
    }

    class LabelViewHolder {
        TextView labelText;
    }
}
