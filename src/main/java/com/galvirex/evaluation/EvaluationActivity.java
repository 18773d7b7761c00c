/*
 * Screen that inflates activity_evaluation and, on each creation, puts a new FragmentLatestPraise
 * into fl_content, replacing any fragment that container already holds.
 */
package com.galvirex.evaluation;

import android.os.Bundle;

import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.fragment.FragmentLatestPraise;

public class EvaluationActivity extends BaseSwipeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(R.layout.activity_evaluation);

           getSupportFragmentManager().beginTransaction().replace(R.id.fl_content , new FragmentLatestPraise()).commit();

    }
}
