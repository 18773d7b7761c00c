/*
 * Shows one quiz question fetched from the server for the given proId, lists its answers in a
 * RecyclerView and submits the answer the user taps. A fetch refills the shared answers list and
 * sets questionId. A tap sends that answer with questionId and marks it in the same list. After
 * 800 ms the handler then reports success, reports failure, or fetches another question. setProId
 * and setCallback must both be called before the dialog is shown, because the first fetch starts
 * in onCreateView and its results may call the callback.
 */
package com.galvirex.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.dialog.LoadingDialog;
import com.galvirex.R;
import com.galvirex.adapter.AnswerListAdapter;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.AnswerRequest;
import com.galvirex.netv2.request.QuestionRequest;
import com.galvirex.netv2.result.QuestionResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Implementing DialogInterface lets this fragment be passed where a dialog handle is expected;
 * DialogFragment's own dismiss fills that role, and cancel closes the fragment too.
 */
public class QuestionDialogFragment extends DialogFragment implements DialogInterface {
    private int proId;
    /**
     * Id of the question on screen, parsed from the fetch result and sent with each answer; it
     * stays 0 until a fetch succeeds.
     */
    private int questionId;
    private OnResultCallback callback;
    private TextView tipsTv;
    private TextView questionTv;
    private RecyclerView list;
    private LoadingDialog loadingDialog;
    private AnswerListAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps holding the same object.
     */
    private List<QuestionResult.Answer> answers;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_question, container);
        // Order matters: answers must exist before initView hands it to the adapter, and
        // loadingDialog is created in initView before loadQuestion shows it.
        initData();
        initView(view);
        loadQuestion();
        return view;
    }

    private void initData() {
        answers = new ArrayList<>();
    }

    /**
     * Message codes posted by answerQuestion: 1 calls onSuccess, 2 calls onFailed, 3 fetches a new
     * question.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                callback.onSuccess();
            }
            else if(msg.what == 2){
                callback.onFailed();
            }
            else if(msg.what == 3){
                loadQuestion();
            }
        }
    };

    private void loadQuestion() {
        loadingDialog.show();
        QuestionRequest request = new QuestionRequest();
        request.setPro_id(proId);
        // A status of 1 with a positive leftNum fills the view. For example, leftNum 2 shows the
        // question and puts the count 2 into the tips text. A status of 1 with leftNum of 0 or
        // less, or any other status, reports failure and leaves the displayed question unchanged.
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<QuestionResult>>() {
            @Override
            public void success(BaseResulty<QuestionResult> o, Response response) {
                super.success(o, response);
                loadingDialog.dismiss();
                if(o.getStatus() == 1){
                    QuestionResult result = o.getData();
                    if(result.getLeftNum()<=0){
                        QuestionDialogFragment.this.callback.onFailed();
                        return;
                    }
                    tipsTv.setText(String.format("请回答以下问题，回答正确，即可接单，您还有%d次答题机会", result.getLeftNum()));
                    questionTv.setText(result.getName());
                    answers.clear();
                    answers.addAll(result.getAnswerList());
                    // The id arrives as a string; a non-numeric value makes parseInt throw
                    // NumberFormatException here.
                    questionId = Integer.parseInt(result.getId());
                    adapter.notifyDataSetChanged();
                }
                else {
                    QuestionDialogFragment.this.callback.onFailed();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                QuestionDialogFragment.this.dismiss();
            }
        };
        ApiV2.getService().getRemoteQuestion(request.getMap()).enqueue(callback);
    }

    private void initView(View view){
        tipsTv = (TextView) view.findViewById(R.id.tv_tips);
        questionTv = (TextView) view.findViewById(R.id.tv_question);
        list = (RecyclerView) view.findViewById(R.id.list);
        // The adapter's listener receives the row view, whose tag holds that row's Answer.
        adapter = new AnswerListAdapter(getContext(), answers);
        adapter.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionResult.Answer answer = (QuestionResult.Answer)v.getTag();
                answerQuestion(answer);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        loadingDialog = new LoadingDialog(getContext());
    }

    /**
     * Sends the chosen answer with proId and the current questionId. On status 1 the answer is
     * marked correct and code 1 follows. On -2 it is marked wrong and code 3 loads another
     * question. On -10 it is marked wrong and code 2 reports failure. The 800 ms delay leaves the
     * marked row visible before the next step. Any other status, or a network failure, only hides
     * the loading dialog, so the user can tap again.
     */
    private void answerQuestion(final QuestionResult.Answer answer) {
        loadingDialog.show();
        AnswerRequest request = new AnswerRequest();
        request.setPro_id(proId);
        request.setAnswer_id(Integer.parseInt(answer.getId()));
        request.setQuestion_id(questionId);
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty o, Response response) {
                super.success(o, response);
                loadingDialog.dismiss();
                int status = o.getStatus();
                if(status == 1){
                    // Matching by id string finds the tapped answer in the shared list; only the
                    // first match is marked.
                    for (QuestionResult.Answer answer1: answers){
                        if(answer1.getId().equals(answer.getId())){
                            answer1.setCorrect(true);
                            answer1.setSelected(true);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    handler.sendEmptyMessageDelayed(1, 800);
                }
                else if(status == -2){
                    for (QuestionResult.Answer answer1: answers){
                        if(answer1.getId().equals(answer.getId())){
                            answer1.setCorrect(false);
                            answer1.setSelected(true);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    handler.sendEmptyMessageDelayed(3, 800);
                }
                else if(status == -10){
                    for (QuestionResult.Answer answer1: answers){
                        if(answer1.getId().equals(answer.getId())){
                            answer1.setCorrect(false);
                            answer1.setSelected(true);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    handler.sendEmptyMessageDelayed(2, 800);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
            }
        };
        ApiV2.getService().answerRemoteQuestion(request.getMap()).enqueue(callback);
    }

    @Override
    public void cancel() {
        dismiss();
    }

    public void setCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public interface OnResultCallback{
        void onSuccess();
        void onFailed();
    }

    public void setProId(int proId) {
        this.proId = proId;
    }
}
