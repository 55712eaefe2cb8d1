// Stand-in for the JDAddressSelector fork's Selector (chihane.jdaddressselector, not served): shows
// one level at a time under a row of the names taken so far; taking an entry asks the DataProvider
// for the next level, and the selection ends at the given depth or at an empty level.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Selector {
    private final Context context;
    private final int deep;
    private final List<List<ISelectAble>> levels = new ArrayList<>();
    private final ArrayList<ISelectAble> selected = new ArrayList<>();
    private final LinearLayout view;
    private final TextView tabs;
    private final ListView listView;
    private DataProvider dataProvider;
    private SelectedListener selectedListener;

    public Selector(Context context, int deep) {
        this.context = context;
        this.deep = deep;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setGravity(Gravity.CENTER);
        TextView close = new TextView(context);
        close.setText("取消");
        int pad = (int) (context.getResources().getDisplayMetrics().density * 12);
        close.setPadding(pad, pad, pad, pad);
        close.setOnClickListener(v -> {
            if (selectedListener != null) {
                selectedListener.onCancel(v);
            }
        });
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(close);
        tabs = new TextView(context);
        tabs.setPadding(pad, 0, pad, pad);
        tabs.setTextColor(Color.RED);
        listView = new ListView(context);
        listView.setOnItemClickListener((parent, item, position, id) -> select(position));
        view.addView(bar);
        view.addView(tabs);
        view.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        levels.clear();
        selected.clear();
        request(0, 0);
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public View getView() {
        return view;
    }

    private void request(final int level, int preId) {
        show();
        dataProvider.provideData(level, preId, levels, data -> {
            // Only the answer for the level now awaited counts.
            if (levels.size() != level || selected.size() != level) {
                return;
            }
            if (data == null || data.isEmpty()) {
                finish();
            } else {
                levels.add(new ArrayList<>(data));
                show();
            }
        });
    }

    private void select(int position) {
        int level = levels.size() - 1;
        if (selected.size() > level) {
            return;
        }
        ISelectAble item = levels.get(level).get(position);
        selected.add(item);
        dataProvider.selectorPosition(position);
        if (selected.size() >= deep) {
            finish();
        } else {
            request(selected.size(), item.getId());
        }
    }

    private void finish() {
        show();
        if (selectedListener != null) {
            selectedListener.onAddressSelected(new ArrayList<>(selected));
        }
    }

    private void show() {
        StringBuilder names = new StringBuilder();
        for (ISelectAble item : selected) {
            names.append(item.getName()).append("  ");
        }
        tabs.setText(selected.size() < levels.size() ? names + "请选择" : names.toString());
        List<String> items = new ArrayList<>();
        if (!levels.isEmpty()) {
            for (ISelectAble item : levels.get(levels.size() - 1)) {
                items.add(item.getName());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
    }
}
