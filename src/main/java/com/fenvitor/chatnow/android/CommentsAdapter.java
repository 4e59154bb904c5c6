/*
 * Shows comments in a RecyclerView, picking one of two row layouts depending on whether the
 * comment's author id equals the current user id. The list given to the constructor is used as is
 * and grown in place by addComments. That method skips any comment whose id is already present and
 * reports each insertion at the end. Each row shows the author name, the message, a relative time
 * from PrettyTime and an avatar loaded from a URI.
 */
package com.fenvitor.chatnow.android;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvitor.chatnow.android.model.Comment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {

	private static final int TYPE_SELF = 1;
	private static final int TYPE_OTHER = 2;
	private List<Comment> comments;
	private long userId;
	private PrettyTime prettyTime = new PrettyTime();

	/**
	 * A null list becomes an empty one. A non-null list is kept by reference, so later additions
	 * change the caller's list too.
	 */
	public CommentsAdapter(List<Comment> comments, long userId) {
        this.comments = comments == null ? new ArrayList<Comment>() : comments;
		this.userId = userId;
	}

    /**
     * Incoming comments are appended in arrival order, not sorted by date. For example, with ids 1
     * and 2 present and 2 and 3 incoming, only 3 is added, at position 2. The argument must not be
     * null.
     */
    public void addComments(List<Comment> comments) {
        for (Comment comment : comments) {
            boolean alreadyPresent = false;
            for (Comment current : this.comments) {
                if (current.getId() == comment.getId()) {
                    alreadyPresent = true;
                    break;
                }
            }
            if (!alreadyPresent) {
                this.comments.add(comment);
                notifyItemInserted(this.comments.size() - 1);
            }
        }
    }

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		int id;
		if (viewType == TYPE_SELF) {
			id = R.layout.cn_comment_row_myself;
		} else {
			id = R.layout.cn_comment_row_other;
		}
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(id, viewGroup, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
		Comment comment = comments.get(position);
		viewHolder.update(comment);
	}

	@Override
	public int getItemViewType(int position) {
		Comment comment = comments.get(position);
		// The author must not be null. With userId -1 (no logged-in user), every row uses the
		// other-author layout.
		return comment.getUser().getId() == userId ? TYPE_SELF : TYPE_OTHER;
	}

	@Override
	public int getItemCount() {
		return comments.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		public TextView name, message, date;
		public SimpleDraweeView icon;
		private PrettyTime prettyTime = new PrettyTime();

		public ViewHolder(View view) {
			super(view);
			name = (TextView) view.findViewById(R.id.text_user);
			message = (TextView) view.findViewById(R.id.text_message);
			date = (TextView) view.findViewById(R.id.text_date);
			icon = (SimpleDraweeView)view.findViewById(R.id.image_icon);
		}

		/**
		 * Rows are reused, so every view is set on each bind, including the avatar.
		 */
		public void update(Comment comment) {
			name.setText(comment.getUser().getName());
			message.setText(comment.getMessage());
			date.setText(prettyTime.format(comment.getDate()));
			if (comment.getUser() != null && comment.getUser().getAvatarUrl() != null)
			{
				icon.setImageURI(Uri.parse(comment.getUser().getAvatarUrl()));
			} else {
				// a recycled row drops the previous author's picture
				icon.setImageURI((Uri) null);
			}
		}
	}

    /**
     * Existing rows keep their layout until they are rebound; only rows bound afterwards use the
     * new id.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }
}
