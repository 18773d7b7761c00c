/*
 * Shows the user's name cards in a vertical RecyclerView fed by mCards. onCreate wires up the back
 * button, the empty view and an inline adapter, then loadCards asks ApiV2 for the list. On a
 * successful reply with data, the list is replaced and redrawn, and after each reply the empty
 * view shows if mCards is empty. Each row shows the nickname, a joined company and position line
 * and the icon. Tapping a row opens the contact-ways dialog behind a progress dialog, which the
 * dialog's callback hides.
 */
package com.galvirex.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.BaseActivity;
import com.galvirex.chat.model.NameCardResponse;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.view.DialogContactWays;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 名片夹: the name cards the user got by exchanging cards in chats (/api/nameCard/list). Tapping a card
 * shows its contact ways.
 */
public class BusinessCardHolderActivity extends BaseActivity {

    /**
     * The adapter reads this list directly; it changes only in loadCards, followed by
     * notifyDataSetChanged.
     */
    private final List<NameCardResponse.NameCard> mCards = new ArrayList<>();
    private RecyclerView.Adapter<CardHolder> mAdapter;
    private View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_card_holder);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mEmptyView = findViewById(R.id.empty_view);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerView.Adapter<CardHolder>() {
            @Override
            public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new CardHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_business_card, parent, false));
            }

            @Override
            public void onBindViewHolder(CardHolder holder, int position) {
                holder.bind(mCards.get(position));
            }

            @Override
            public int getItemCount() {
                return mCards.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
        loadCards();
    }

    private void loadCards() {
        // Only success is overridden, so a failed call gets just BaseCallback's own handling and
        // the empty view keeps its state from the layout.
        ApiV2.getService().getNameCards(new RequestBuilder().build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<NameCardResponse>>() {
                    @Override
                    public void success(BaseResulty<NameCardResponse> result, Response response) {
                        super.success(result, response);
                        // The reply can arrive after the activity is gone, and isDestroy stops it
                        // from touching views that have been released.
                        if (isDestroy) {
                            return;
                        }
                        // A failed result or missing data leaves the earlier cards in place, so a
                        // first load that fails shows the empty view.
                        if (result.isSuccess() && result.getData() != null && result.getData().data != null) {
                            mCards.clear();
                            mCards.addAll(result.getData().data);
                            mAdapter.notifyDataSetChanged();
                        }
                        mEmptyView.setVisibility(mCards.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * An inner class rather than static, so bind can reach the activity's progress dialog methods.
     */
    private class CardHolder extends RecyclerView.ViewHolder {
        private final ImageView ivIcon;
        private final TextView tvName;
        private final TextView tvCompany;

        CardHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCompany = itemView.findViewById(R.id.tv_company);
        }

        void bind(final NameCardResponse.NameCard card) {
            tvName.setText(card.nickname);
            // Company and position, whichever are given, e.g. "某某科技 · 产品经理".
            List<String> parts = new ArrayList<>();
            if (!TextUtils.isEmpty(card.company)) {
                parts.add(card.company);
            }
            if (!TextUtils.isEmpty(card.position)) {
                parts.add(card.position);
            }
            // With neither field set the line is empty, and with only one no separator appears.
            tvCompany.setText(TextUtils.join(" · ", parts));
            ImageLoader.with(ivIcon.getContext()).load(card.iconUrl).into(ivIcon);
            // Set again on each bind, so a recycled row opens the card it now shows.
            itemView.setOnClickListener(v -> {
                // The progress dialog is hidden by the callback handed to showWithNameCardId.
                showProgressDialog(false);
                DialogContactWays.showWithNameCardId(BusinessCardHolderActivity.this, card.id,
                        () -> hideProgressDialog());
            });
        }
    }
}
