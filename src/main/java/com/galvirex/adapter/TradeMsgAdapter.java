/*
 * Renders a paged list of conversation messages, with one row layout whose visible parts depend on
 * the type string passed in as sType. getView inflates or reuses a row, and the row holder's
 * setDate fills it. The notice types show text next to the conversation icon. Quick "huiyuan" rows
 * add enroll and detail buttons that check the user's developer VIP flag. "recruit" rows may offer
 * a publish action that fetches a hire record through hireDateil. "bill" rows show order fields.
 * Network replies arrive in ApiV2 callbacks that either update the row or open another screen, and
 * showNeedVip offers the VIP center page when a member-only action is tapped.
 */
package com.galvirex.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fast.library.span.SpanTextUtils;
import com.fast.library.utils.GsonUtils;
import com.fast.library.utils.UIUtils;
import com.belveren.pushlibrary.modules.conversation.base.ConversationInfo;
import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.PagingAdapter;
import com.galvirex.constants.Uris;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.employment.EditEmploymentActivity;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.Hire;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.TradeListResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.HireDateilRequest;
import com.galvirex.utils.AppContext;
import com.galvirex.utils.DateTimeUtil;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.Response;

public class TradeMsgAdapter extends PagingAdapter<TradeListResult.ListBean> {

    /**
     * Supplies the avatar for the notice rows; only the first entry of its icon URL list is read.
     */
    ConversationInfo conversationinfo;
    /**
     * Selects the branch taken in setDate, and the same value applies to every row of this
     * adapter.
     */
    String sType;
    private Context mCx;

    public TradeMsgAdapter(Context cx, ConversationInfo conversationinfo, String sType) {
        super(cx);
        this.conversationinfo = conversationinfo;
        this.sType = sType;
        this.mCx = cx;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so a row's id changes when items are inserted or removed
        // above it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TradeListResult.ListBean entity = list.get(position);
        ViewHolder vh;

        // A new row inflates activity_trade_detaill and stores its holder as the view tag. A
        // recycled row reuses that holder, so setDate has to reset any state the previous item
        // left on it.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_trade_detaill, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        //设置数据
        vh.setDate(entity);

        return convertView;

    }

    /**
     * 显示需要开通会员的对话框
     *
     * @param msg 对话框显示出的消息
     */
    private void showNeedVip(String msg) {
        // The dialog is built and shown inside the action, which runs on the thread that calls
        // subscribe, here the click handler's thread. observeOn only moves where completion is
        // delivered. The message is "开通会员即可" followed by msg: for example, msg "立即报名接单" gives
        // 开通会员即可立即报名接单.
        Completable.fromAction(() ->
                //显示是否开启会员
                new NormalDialog(mContext)
                        .setCustomTitle("提示")
                        .setMessage("开通会员即可" + msg)
                        .setRightButton("开通会员", new NormalDialog.Callback() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // The right button opens the VIP center page in WebActivity,
                                // titled with the vip_center string, and then closes the dialog.
                                // The left button has no callback.
                                WebActivity.startActivity(AppContext.getContext(), Uris.VIP_DEVELOPER_INDEX,
                                        UIUtils.getString(R.string.vip_center), false, true);
                                dialog.dismiss();
                            }
                        })
                        .setLeftButton("取消", null)
                        .show())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Holds the views of one row for both the message layout and the bill layout. The fields are
     * filled by the ViewBinder when the holder is constructed, and setDate decides which parts are
     * shown.
     */
    class ViewHolder {
        View msgContainer;
        View serverLl;
        View huiyuanll;
        ImageView icUer;
        TextView msgContent;
        TextView clickNow;

        View tradell;

        TextView tvTitle;       //付款状态
        TextView productTitle;  //付款产品标题
        TextView orderStatu;    //付款状态
        TextView realCount;     //实际付款
        TextView msgTime;
        TextView originCount;   //原来金额
        TextView payWay;        //支付方式
        TextView createTime;    //创建时间
        TextView arrrivTime;    //到账时间
        TextView orderNum;      //订单号
        TextView payNum;        //交易号
        TextView marks;         //备注
        TextView title;         //会员普通用户不显示
        TextView huiyuanClickDetail;    //会员查看更多
        TextView huiyuanClickNow;       //会员立即接单
        TextView huiyuanMsgContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setDate(final TradeListResult.ListBean d) {
            try {
                // getTime is treated as seconds and scaled to milliseconds: for example, 1600
                // becomes 1,600,000. Any exception while formatting leaves msgTime unchanged.
                String msgTimeStr = DateTimeUtil.getHumanReadable(d.getTime() * 1000L);
                msgTime.setText(msgTimeStr);
            } catch (Exception ignore) {

            }

            // Removes a click handler that a recycled row may still carry, since only some
            // branches below install a new one.
            msgContent.setOnClickListener(null);
            // Five message types share the text branch and "bill" has its own. Any other value
            // changes nothing here beyond the time and the cleared handler.
            switch (sType) {
                case "jishuin":
                case "system":
                case "service_provider":
                case "recruit":
                case "huiyuan":
                    tradell.setVisibility(View.GONE);
                    final String content = d.getContent();
                    // Empty content hides the text block and the time, and fills nothing else for
                    // the row.
                    if (TextUtils.isEmpty(content)) {
                        serverLl.setVisibility(View.GONE);
                        msgTime.setVisibility(View.GONE);
                    } else {
                        serverLl.setVisibility(View.VISIBLE);
                        msgTime.setVisibility(View.VISIBLE);
                        msgContent.setText(content);
                        // Loads the conversation's first icon URL with "!mediumicon" removed, and
                        // shows the app_divider color if loading fails.
                        ImageLoader.with(mContext)
                                .error(R.color.app_divider)
                                .load(conversationinfo.getIconUrlList().get(0).toString().replace("!mediumicon", ""))
                                .into(icUer);


                        // "system" and "huiyuan" rows may carry a link. Only a "huiyuan" row
                        // flagged as quick switches to the separate enroll block.
                        if (sType.equals("system") || sType.equals("huiyuan")) {
                            if (sType.equals("huiyuan") && d.isHuiyuanQuick()) {
                                huiyuanll.setVisibility(View.VISIBLE);
                                serverLl.setVisibility(View.GONE);
                                icUer.setVisibility(View.GONE);
                                msgContent.setVisibility(View.GONE);

                                // Status "0" and status "2" both count as ended. That flag decides
                                // what both buttons do when tapped, whatever label the button
                                // shows.
                                boolean isQuickEnd = d.quick_status.equals("2") || d.quick_status.equals("0");
                                huiyuanMsgContent.setText(content);
                                final TradeListResult.HuiyuanQuick huiyuanQuick = d.getHuiyuanQuick();

                                // Label by status: "0" gives 报名结束; "1" gives 立即报名 and re-enables
                                // the button, which a recycled row may have disabled after an
                                // earlier enrollment; "2" gives 报名结束. Any other status leaves the
                                // label unchanged.
                                if (d.quick_status.equals("0")) {
                                    huiyuanClickNow.setText("报名结束");
                                } else if (d.quick_status.equals("1")) {
                                    huiyuanClickNow.setText("立即报名");
                                    huiyuanClickNow.setEnabled(true);
                                } else if (isQuickEnd) {
                                    huiyuanClickNow.setText("报名结束");
                                }

                                // isVip is matched by substring, so any value containing "1" shows
                                // the title view.
                                boolean isDeveloperMember = huiyuanQuick.isVip.contains("1");
                                title.setVisibility(isDeveloperMember ? View.VISIBLE : View.GONE);

                                huiyuanClickNow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //已经结束
                                        if (isQuickEnd) {
                                            // For an ended activity, only an information dialog is
                                            // shown and no request is sent.
                                            new NormalDialog(mContext)
                                                    .setMessage("报名活动已结束，请下次及时参加")
                                                    .setRightButton("知道了", new NormalDialog.Callback() {
                                                        @Override
                                                        public void onClick(Dialog dialog) {
                                                            dialog.dismiss();
                                                        }
                                                    }).show();
                                        } else {

                                            // A user without developer VIP gets the membership
                                            // prompt. A VIP user sends an enroll request carrying
                                            // objType and objId from the quick data.
                                            if (!UserPref.readUserInfo().isDevelopeVip()) {
                                                showNeedVip("立即报名接单");
                                            } else {

                                                ApiV2.getService().enroll(new RequestBuilder().put("objType", huiyuanQuick.objType)
                                                        .put("objId", huiyuanQuick.objId).build())
                                                        .enqueue(new ApiV2.BaseCallback<BaseResulty<Void>>() {
                                                            @Override
                                                            public void success(BaseResulty<Void> resulty, Response response) {
                                                                // Only the success path is overridden. A successful
                                                                // result marks the button 已报名 and disables it;
                                                                // otherwise the server's info text is shown in a
                                                                // dialog.
                                                                if (resulty.isSuccess()) {
                                                                    huiyuanClickNow.setText("已报名");
                                                                    huiyuanClickNow.setEnabled(false);
                                                                } else {
                                                                    new NormalDialog(mContext)
                                                                            .setMessage("" + resulty.getInfo())
                                                                            .setRightButton("知道了", new NormalDialog.Callback() {
                                                                                @Override
                                                                                public void onClick(Dialog dialog) {
                                                                                    dialog.dismiss();
                                                                                }
                                                                            }).show();
                                                                }
                                                            }
                                                        });
                                            }
                                        }

                                    }
                                });


                                huiyuanClickDetail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Applies the same ended check as the enroll button. A VIP
                                        // user then opens the item's URL through GalvirexUri.
                                        if (isQuickEnd) {
                                            new NormalDialog(mContext)
                                                    .setMessage("此项目已经停止申请")
                                                    .setRightButton("知道了", new NormalDialog.Callback() {
                                                        @Override
                                                        public void onClick(Dialog dialog) {
                                                            dialog.dismiss();
                                                        }
                                                    }).show();
                                        } else {

                                            if (!UserPref.readUserInfo().isDevelopeVip()) {
                                                showNeedVip("查看项目详情");
                                            } else {
                                                GalvirexUri.startUrl(msgContainer.getContext(), d.getUrl());
                                            }

                                        }

                                    }
                                });
                            }
                            // 增加全文   <包含更多>
                            else {
                                // A non-quick row restores the icon and text that an earlier quick
                                // item may have hidden. With no URL, the row keeps the plain
                                // content set above and has no click action.
                                huiyuanll.setVisibility(View.GONE);
                                icUer.setVisibility(View.VISIBLE);
                                msgContent.setVisibility(View.VISIBLE);
                                final String url = d.getUrl();
                                if (TextUtils.isEmpty(url)) {
                                    return;
                                }

                                // Appends a tab and ">>" and colors those three characters. For
                                // example, content "Hi" gives "Hi\t>>"; indexOf returns 2, so the
                                // span covers indexes 2 to 5. The color value is fully opaque
                                // (alpha FF).
                                String msgStr = content + "\t>>";
                                SpannableString spannableString = SpanTextUtils.
                                        setTextColor(msgStr, msgStr.indexOf("\t>>"), msgStr.indexOf("\t>>") + 3, 0xFF308EFF);

                                msgContent.setText(spannableString);

                                msgContent.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        GalvirexUri.startUrl(msgContainer.getContext(), url);
                                    }
                                });
                            }

                        } else if (sType.equals("recruit")) {
                            // extra is read as JSON for obj_id and isPublish. Any exception while
                            // reading it leaves the row with what was set before the failure.
                            try {
                                final String extra = d.getExtra();
                                final String obj_id = GsonUtils.optString(extra, "obj_id");
                                // The publish button is hidden first, so a recycled row does not
                                // keep a button from an earlier item.
                                clickNow.setVisibility(View.GONE);
                                // With an obj_id, the button appears only when isPublish is
                                // exactly "1", and it fetches the hire record for that id. Without
                                // an obj_id, tapping the message opens the item's URL instead.
                                if (!TextUtils.isEmpty(obj_id)) {
                                    //需要立即发布时才显示立即发布 key = isPublish value = 1
                                    if ("1".equals(GsonUtils.optString(extra, "isPublish"))) {
                                        clickNow.setText("立即发布");
                                        clickNow.setVisibility(View.VISIBLE);

                                        clickNow.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                hireDateil(obj_id);
                                            }
                                        });
                                    }
                                } else {
                                    //普通的消息直接跳转链接
                                    msgContent.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            GalvirexUri.startUrl(msgContainer.getContext(), d.getUrl());
                                        }
                                    });
                                }
                            } catch (Exception ignore) {
                            }
                        }
                    }
                    break;
                case "bill":
                    try {
                        // The container is made visible before the data is read. A missing
                        // orderInfo hides it and returns, and any exception hides it.
                        msgContainer.setVisibility(View.VISIBLE);
                        final TradeListResult.ListBean.OrderInfoBean orderInfo = d.getOrderInfo();
                        if (orderInfo == null) {
                            msgContainer.setVisibility(View.GONE);
                            return;
                        }

                        // tvTitle and orderStatu both show the status name. payNum is always
                        // cleared rather than filled from the order.
                        tvTitle.setText(orderInfo.getStatusName());
                        productTitle.setText(orderInfo.getProductTitle());
                        orderStatu.setText(orderInfo.getStatusName());
                        realCount.setText(orderInfo.getRealAmount());
                        originCount.setText(orderInfo.getOriginAmount());

                        String channelName = orderInfo.getChannelName();
                        // A null or empty channel name is shown as an empty string.
                        payWay.setText(TextUtils.isEmpty(channelName) ? "" : channelName);
                        createTime.setText(orderInfo.getCreatedAt());
                        arrrivTime.setText(orderInfo.getPayTime());
                        orderNum.setText(orderInfo.getOrderNo());
                        payNum.setText("");
                        marks.setText(orderInfo.getPublicComment());
                    } catch (Exception ignore) {
                        // Any exception while filling the bill fields hides the whole container,
                        // so a partly filled bill row is not shown.
                        msgContainer.setVisibility(View.GONE);
                    }
            }
        }

    }


    /**
     * Requests the hire record for the given id and, when the reply's status is 1, opens
     * EditEmploymentActivity with the record's description and "1". Any other status does nothing
     * beyond the base callback's handling.
     */
    public void hireDateil(final String id) {

        HireDateilRequest hireDateilRequest = new HireDateilRequest();
        hireDateilRequest.id = id;

        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<Hire>>() {
            @Override
            public void success(BaseResulty<Hire> resulty, Response response) {
                // Lets BaseCallback run its own success handling before the status is checked.
                super.success(resulty, response);
                if (resulty.getStatus() == 1) {
                    Hire hire = resulty.getData();
                    EditEmploymentActivity.startActivityContent(mContext, hire.getDescription(), "1");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        // The request is sent asynchronously. The activity starts later, from the callback, and
        // only if a reply arrives.
        ApiV2.getService().hire_detail(hireDateilRequest.getMap()).enqueue(callback);
    }
}
