/*
 * Shows stored log records in an AdapterView. Each LogBean row lists its id, time, url, params and
 * action, and the last three are decrypted with AesCbcUtil on every bind. setLogs replaces the
 * list and redraws, and a null list counts as empty.
 */
package com.torlelor.mycommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.sql.bean.LogBean;
import com.torlelor.mycommunity.utils.codec.AesCbcUtil;

import java.util.List;

public class LogAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<LogBean> logs;

    public LogAdapter(Context context, List<LogBean> logs) {
        this.context = context;
        this.logs = logs;
        inflater = LayoutInflater.from(context);
    }

    public void setLogs(List<LogBean> logs) {
        this.logs = logs;
        notifyDataSetChanged();
    }

    /**
     * 返回日志列表的size，列表为空时返回0
     */
    @Override
    public int getCount() {
        // Null stands for no logs, so the list shows nothing instead of failing.
        if (logs != null) {
            return logs.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly, so the position must be below getCount.
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and looks up the five text views once per row; recycled rows take them back
        // from the tag.
        LogViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.log_query_item, null);
            viewHolder = new LogViewHolder();
            viewHolder.idText = (TextView) convertView.findViewById(R.id.ids_);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.time);
            viewHolder.urlText = (TextView) convertView.findViewById(R.id.url);
            viewHolder.paramsText = (TextView) convertView.findViewById(R.id.mParams);
            viewHolder.actionText = (TextView) convertView.findViewById(R.id.action);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LogViewHolder) convertView.getTag();
        }
        // Concatenating with an empty string turns the id into text before it is shown.
        viewHolder.idText.setText(logs.get(position).getId_() + "");
        viewHolder.timeText.setText(logs.get(position).getTime());
        // Url, params and action are decrypted with the value Constants.getCurrentValue() returns
        // at bind time, so the text shown depends on that value at the moment each row is drawn.
        viewHolder.urlText.setText(AesCbcUtil.decrypt(logs.get(position).getUrl(), Constants.getCurrentValue()));
        viewHolder.paramsText.setText(AesCbcUtil.decrypt(logs.get(position).getMParams(), Constants.getCurrentValue()));
        viewHolder.actionText.setText(AesCbcUtil.decrypt(logs.get(position).getAction(), Constants.getCurrentValue()));
        return convertView;
    }

    class LogViewHolder {
        TextView idText;
        TextView timeText;
        TextView urlText;
        TextView paramsText;
        TextView actionText;
    }
}
