/*
 * Lets the user write a feedback title and body and submit them through the presenter. Two text
 * watchers copy each field into feedbackTitle and feedbackContent, holding null while a field is
 * empty, and every edit recomputes whether the commit button is enabled. A click on that button
 * sends both strings to the presenter, and onSubmitSuccess clears the inputs, which runs the
 * watchers again. The title bar's right text opens the history screen.
 */
package com.jaldelin.gofunbusiness.module.pcenter.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldelin.common.view.CommonTextView;
import com.jaldelin.gofunbusiness.R;
import com.jaldelin.gofunbusiness.base.BaseGoFunActivity;

import app.util.StringUtils;
import app.util.ViewUtils;
import app.pcenter.presenter.SubmitFeedbackPresenter;
import app.pcenter.presenter.SubmitFeedbackView;

public class FeedBackActivity extends BaseGoFunActivity<SubmitFeedbackPresenter>
		implements SubmitFeedbackView{

	@BindView(R.id.tv_count)
	public CommonTextView tvCount;
	@BindView(R.id.et_title)
	public EditText etTitle;
	@BindView(R.id.et_content)
	public EditText etContent;

	/**
	 * Mirror the two edit texts; null means the field is empty, which is what updateCommitButton
	 * tests.
	 */
	public String feedbackTitle;
	public String feedbackContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uiHelper.setTitle(getResources().getString(R.string.suggest_feedback));
		uiHelper.setRightText(getResources().getString(R.string.history));
		uiHelper.setTitleLineVisible(true);
		uiHelper.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ViewUtils.startActivity(new Intent(FeedBackActivity.this, FeedBackHistoryActivity.class));
			}
		});

		etTitle.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Reset first so that deleting the last character leaves null rather than the
				// previous text.
				feedbackTitle = null;
				if (s != null && s.length() > 0) {
					feedbackTitle = s.toString();
				}
				updateCommitButton();
			}
		});

		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Counter shows the current length over 500, e.g. 12 typed characters give
				// "12/500".
				tvCount.setText(s.length()+"/500");
				feedbackContent = null;
				if (s.length() > 0) {
					feedbackContent = s.toString();
				}
				updateCommitButton();
			}
		});
	}

	// The commit button is enabled only when both title and content are filled in
	public void updateCommitButton() {
		windowHelper.setEnabled(R.id.feed_commit, !StringUtils.isStringEmpty(feedbackTitle) && !StringUtils.isStringEmpty(feedbackContent));
	}

	@Override
	public void refresh() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_suggest_feed_back;
	}

	@OnClick
	public void onClick(View view) {
		// Only the commit button is wired to this handler, and that button is enabled only while
		// both strings are non-empty.
		if (view.getId() == R.id.feed_commit) {
			presenter.submitFeedback(
					feedbackTitle,
					feedbackContent
			);
		}
	}

	@Override
	public void onSubmitSuccess() {
		showToast("意见反馈成功!");
		// Setting empty text fires both watchers, which null the stored strings, reset the counter
		// to "0/500" and disable the commit button.
		etTitle.setText("");
		etContent.setText("");
	}
}
