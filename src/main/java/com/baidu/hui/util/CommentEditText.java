/*
 * Compound comment bar. The two-argument constructor inflates the comment layout into this
 * RelativeLayout, looks up the text field, the send label and the portrait image, and attaches a
 * length watcher. The getters hand those children to callers. The one-argument constructor
 * inflates nothing, so its getters return null.
 */
package com.baidu.hui.util;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hui.R;
import com.baidu.hui.common.ToastHelper;

public class CommentEditText extends RelativeLayout{
	private ImageView portraitImageView;
	EditText commentEditText;
	TextView sendTextView;
	private Context context;

	public CommentEditText(Context context) {
		super(context);
		this.context = context;
	}

	public CommentEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.comment_edittext, this);
		sendTextView = (TextView) findViewById(R.id.comment_imageview_add);
		sendTextView.setSelected(true);
		commentEditText = (EditText) findViewById(R.id.comment_edittext_add);
		portraitImageView = (ImageView) findViewById(R.id.comment_imageview_portrait_image);
		// textWatcher and maxLength come from field initializers that already ran right after
		// super(), so the watcher is non-null here. inputHelper is only assigned on the next line.
		commentEditText.addTextChangedListener(textWatcher);
		inputHelper = new ToastHelper(this.context);
	}

	public EditText getCommendEditText(){
		return commentEditText;
	}
	
	public ImageView getPortraitImageView() {
		return portraitImageView;
	}

	public TextView getSendTextView() {
		return sendTextView;
	}

	int maxLength = 1000;
	ToastHelper inputHelper;
	TextWatcher textWatcher = new CommentLengthWatcher(this);
}
