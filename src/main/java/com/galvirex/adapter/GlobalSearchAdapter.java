/*
 * Drives the global search results screen as a RecyclerView whose rows are the slots of the
 * objects array. setSearchAllData fills the array, by search type, with the developer, resource
 * and recruit sections, and sethotKeytData refreshes the hot keyword list that slot 4 shows. Each
 * section row holds a ListView with its own adapter for the matched items, plus a header whose
 * more link reports a section code to the AddMoreListener. Because getItemViewType returns the
 * position, each slot gets its own view type, which is how onCreateViewHolder picks the hot
 * keyword layout for slot 4.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.galvirex.R;
import com.galvirex.constants.Uris;
import com.galvirex.modelv2.ResourcesBean;
import com.galvirex.modelv2.SearchAllBean;
import com.galvirex.modelv2.SearchAllData;
import com.galvirex.modelv2.SearchResourcesBean;
import com.galvirex.solutions.GlobalSearchActivity;
import com.galvirex.solutions.SolutionsActivity;
import com.galvirex.solutions.SolutionsSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row data by slot. It starts empty, so the list shows nothing until setSearchAllData runs,
     * and clearData resets it to empty.
     */
    Object[] objects = new Object[0];

    /**
     * The last searched keyword. It is passed to each section's adapter, shown in the hot row and
     * left out of the hot keywords.
     */
    private String keyword = "";
    private Context context;
    private GlobalSearchActivity.SearchType currentType;
    private SearchAllData searchAllData;
    private final GlobalSearchActivity.AddMoreListener mAddMoreListener;

    /**
     * When true, the hot keyword row at slot 4 is hidden instead of bound.
     */
    private boolean resarch = false;

    /**
     * setSearchAllData places this same list object at slot 4. sethotKeytData can therefore refill
     * it in place, and a notify is enough to show the new keywords.
     */
    private ArrayList<String> hotKeys = new ArrayList<>();

    public GlobalSearchAdapter(Context context, GlobalSearchActivity.SearchType currentType, GlobalSearchActivity.AddMoreListener addMoreListener) {
        this.context = context;
        this.currentType = currentType;
        this.mAddMoreListener = addMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every slot its own view type. A holder is then only reused
        // for the same slot, and viewType 4 always means the hot keyword row.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (4 == viewType) {
            return new HotViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_hotsearch, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_all, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Slot 4 holds the hotKeys list in the All layout. The Developer and Recruits layouts have
        // a single slot, so this branch is not reached for them.
        if (4 == position) {
            HotViewHolder hotViewHolder = (HotViewHolder) holder;
            if (resarch) {
                hotViewHolder.itemView.setVisibility(View.GONE);
            } else {
                hotViewHolder.itemView.setVisibility(View.VISIBLE);
                hotViewHolder.setData((ArrayList<String>) objects[position]);
            }
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // In the All layout slot 3 is null, so setData matches no branch and the row keeps the
            // content its layout was inflated with.
            viewHolder.setData(objects[position]);
        }
    }

    @Override
    public int getItemCount() {
        return objects.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final View searchAllLl;
        private final TextView moreTitle;
        private final ListView wrapHeightListView;
        private final View toMore;

        public ViewHolder(View itemView) {
            super(itemView);
            searchAllLl = itemView.findViewById(R.id.searchAllLl);
            toMore = itemView.findViewById(R.id.toMore);
            moreTitle = (TextView) itemView.findViewById(R.id.moreTitle);
            wrapHeightListView = (ListView) itemView.findViewById(R.id.wrapHeightListView);
        }

        /**
         * Picks the section by the bean's runtime type. The more link passes 1 for developers, 3
         * for recruits and 2 for resources to the listener, and the header block is hidden when
         * the section's list is empty.
         */
        public void setData(Object object) {
            if (object instanceof SearchAllData.DevelopersBean) {
                toMore.setOnClickListener(view -> {
                    if (mAddMoreListener != null) {
                        mAddMoreListener.loadMore(1);
                    }
                });
                moreTitle.setText("程序员");
                List<SearchAllData.DevelopersBean.ListBean> list = ((SearchAllData.DevelopersBean) object).getList();
                setTitleVis(list.isEmpty());
                wrapHeightListView.setAdapter(new DevelopersAdapter(context, list, keyword));
            } else if (object instanceof SearchAllData.RecruitsBean) {
                toMore.setOnClickListener(view -> {
                    if (mAddMoreListener != null) {
                        mAddMoreListener.loadMore(3);
                    }
                });
                moreTitle.setText("工作");
                List<SearchAllData.RecruitsBean.ListBeanX> list = ((SearchAllData.RecruitsBean) object).getList();
                setTitleVis(list.isEmpty());
                wrapHeightListView.setAdapter(new RecruitsAdapter(context, list, keyword));
            } else if (object instanceof SearchResourcesBean) {
                toMore.setOnClickListener(view -> {
                    if (mAddMoreListener != null) {
                        mAddMoreListener.loadMore(2);
                    }
                });
                moreTitle.setText("作品");

                List<ResourcesBean> listTemp = new ArrayList<>();
                List<ResourcesBean> list = ((SearchResourcesBean) object).getList();
                // Only the first three resources are shown: with five matches, listTemp holds
                // items 0 to 2. The empty check below still looks at the full list.
                if (list.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        listTemp.add(list.get(i));
                    }
                } else {
                    listTemp.addAll(list);
                }
                setTitleVis(list.isEmpty());
                wrapHeightListView.setDivider(null);
                wrapHeightListView.setAdapter(new SeachResourceAdapter(context, listTemp, keyword));
            }

        }

        private void setTitleVis(boolean b) {
            if (b) {
                this.searchAllLl.setVisibility(View.GONE);
            } else {
                this.searchAllLl.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Wires the more link to open a screen. For the solutions target, a search URL is built by
         * appending the keyword to the solutions base and passed with a search type extra. Any
         * other class gets the keyword and a FromThis flag as extras.
         */
        private void toNextActivity(Class clazz) {
            toMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SolutionsActivity.class == clazz) {
                        String url = Uris.SOLUTIONS + "search?q=" + keyword + "&from=ps";
                        Intent intent = new Intent(context, SolutionsSearchActivity.class);
                        intent.putExtra(SolutionsSearchActivity.URL, url);
                        intent.putExtra(SolutionsSearchActivity.SEARCHTYPE, SolutionsSearchActivity.isSesearch);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, clazz);
                        intent.putExtra("KEYWORD", keyword);
                        intent.putExtra("FromThis", true);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }


    public class HotViewHolder extends RecyclerView.ViewHolder {


        private final TextView moreTitle;
        private final View toMore;

        public HotViewHolder(View itemView) {
            super(itemView);
            toMore = itemView.findViewById(R.id.toMore);
            hotKeyword = itemView.findViewById(R.id.hot_keyword);
            moreTitle = (TextView) itemView.findViewById(R.id.moreTitle);
            searchotLL = itemView.findViewById(R.id.searchotLL);
            wrapHeightListView = (ListView) itemView.findViewById(R.id.wrapHeightListView);
        }

        private final TextView hotKeyword;
        private final View searchotLL;
        private final ListView wrapHeightListView;

        public void setData(ArrayList<String> object) {
            //热搜
            hotKeyword.setText(keyword);
            searchotLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAgain(keyword);
                }
            });
            wrapHeightListView.setAdapter(new BaseAdapter() {

                @Override
                public int getCount() {
                    // A null keyword list gives an empty inner list rather than an exception.
                    return object == null ? 0 : object.size();
                }

                @Override
                public Object getItem(int i) {
                    return object.get(i);
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    // Recycled item views are reused. The click listener is set again on each bind
                    // so it captures this position's string, not the one the view showed before.
                    if (view == null) {
                        view = View.inflate(context, R.layout.item_hotsearch, null);
                    }
                    String data = object.get(i);
                    TextView tv = (TextView) view.findViewById(R.id.item_searchtv);
                    tv.setText(data);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openAgain(data);
                        }
                    });
                    return view;
                }
            });
        }

        private void openAgain(String data) {
            GlobalSearchActivity.startReSearchActivity(context, GlobalSearchActivity.SearchType.All, data);
        }
    }

    /**
     * Stores the keyword, rebuilds objects for the current type and returns whether the result
     * counts as empty. Developer and Recruits each fill a single slot. For a type that none of the
     * cases names, objects keeps its old contents and false is returned.
     */
    public boolean setSearchAllData(SearchAllBean searchAllBean, String keyword) {
        searchAllData = searchAllBean.getSearchAllData();
        this.keyword = keyword;
        SearchAllData.DevelopersBean developersBean = searchAllData.getDevelopers();
        SearchAllData.RecruitsBean recruitsBean = searchAllData.getRecruits();
        SearchResourcesBean searchResourcesBean = searchAllBean.getSearchResourcesBean();
        boolean isEmpty = false;
        switch (currentType) {
            case Developer:
                objects = new Object[1];
                objects[0] = developersBean;
                isEmpty = developersBean.list.isEmpty();
                break;
            case Recruits:
                objects = new Object[1];
                objects[0] = recruitsBean;
                isEmpty = recruitsBean.list.isEmpty();
                break;
            // All shows three sections in the order developers, resources, recruits, and the hot
            // keywords at slot 4. It shows none only when both developers and recruits are empty;
            // resources play no part in that check.
            case All:
                if (developersBean.getList().isEmpty() && recruitsBean.getList().isEmpty()) {
                    objects = new Object[0];
                    isEmpty = true;
                } else {
                    // Five slots put the hot keywords at index 4, the position that
                    // onBindViewHolder and onCreateViewHolder treat as the hot row. Index 3 stays
                    // null.
                    objects = new Object[5];
                    objects[0] = developersBean;
                    objects[1] = searchResourcesBean;
                    objects[2] = recruitsBean;
                    objects[4] = hotKeys;
                    isEmpty = false;
                }
                break;
        }
        notifyDataSetChanged();
        return isEmpty;
    }

    public void clearData() {
        objects = new Object[0];
        notifyDataSetChanged();
    }

    /**
     * Only the All type keeps hot keywords; other types just record the hide flag. Each entry's
     * keyword string is taken, duplicates are dropped and the current keyword is skipped. For
     * example, with entries a, b, a and current keyword b, the list becomes just a. The check uses
     * the keyword from the last setSearchAllData call, so hot data that arrives first is filtered
     * against the earlier keyword.
     */
    public void sethotKeytData(ArrayList<JsonObject> data, boolean resarch) {
        this.resarch = resarch;
        if (currentType == GlobalSearchActivity.SearchType.All) {
            hotKeys.clear();
            for (int i = 0; i < data.size(); i++) {
                JsonObject object = data.get(i);
                String keyword = object.get("keyword").getAsString();
                if (!hotKeys.contains(keyword)&&!keyword.equals(this.keyword)) {
                    hotKeys.add(keyword);
                }
            }
            notifyDataSetChanged();
        }

    }
}
