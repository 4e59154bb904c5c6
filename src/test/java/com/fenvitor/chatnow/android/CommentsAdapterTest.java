/*
 * Unit tests for CommentsAdapter: dropping duplicates when comments are added, choosing the row
 * layout by whether a comment's author id matches the adapter's user id, and clearing the avatar
 * when a row is rebound. The comment helper builds author "user<userId>", message "message <id>",
 * no avatar and time 0.
 */
package com.fenvitor.chatnow.android;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitor.chatnow.android.model.Comment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CommentsAdapterTest {

    private static Comment comment(long id, long userId) {
        return new Comment(id, "user" + userId, userId, "message " + id, null, 0);
    }

    @Test
    public void addCommentsSkipsHeldIdsAndRepeats() {
        // The adapter starts with comment 1. Adding ids 1, 2, 2, 3 must add only 2 and 3, each
        // reported as its own insertion at positions 1 and 2, which gives three items.
        CommentsAdapter adapter = new CommentsAdapter(new ArrayList<>(Arrays.asList(comment(1, 5))), 5);
        final List<Integer> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        adapter.addComments(Arrays.asList(comment(1, 5), comment(2, 6), comment(2, 6), comment(3, 5)));
        assertEquals(3, adapter.getItemCount());
        assertEquals(Arrays.asList(1, 2), inserted);
    }

    @Test
    public void ownCommentsUseTheMyselfRowOthersTheOtherRow() {
        CommentsAdapter adapter = new CommentsAdapter(Arrays.asList(comment(1, 5), comment(2, 6)), 5);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Comment 1 by user 5 matches the adapter's user 5 and comment 2 by user 6 does not, so
        // the two get different view types: own rows align right, other rows left.
        int own = adapter.getItemViewType(0), other = adapter.getItemViewType(1);
        assertNotEquals(own, other);
        CommentsAdapter.ViewHolder ownRow = adapter.onCreateViewHolder(parent, own);
        CommentsAdapter.ViewHolder otherRow = adapter.onCreateViewHolder(parent, other);
        assertEquals(Gravity.RIGHT, ((LinearLayout) ownRow.itemView).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.LEFT, ((LinearLayout) otherRow.itemView).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        adapter.onBindViewHolder(ownRow, 0);
        assertEquals("message 1", ownRow.message.getText().toString());
        assertEquals("user5", ownRow.name.getText().toString());

        // With user id -1 no author matches, so comment 1 switches to the other type.
        adapter.setUserId(-1);
        assertEquals(other, adapter.getItemViewType(0));
    }

    @Test
    public void aRecycledRowDropsThePreviousAuthorsAvatar() {
        Comment withAvatar = new Comment(1, "user5", 5, "message 1", "android.resource://ro.lanbelia.android.chinesepoker/drawable/card_bb", 0);
        CommentsAdapter adapter = new CommentsAdapter(Arrays.asList(withAvatar, comment(2, 5)), 5);
        CommentsAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertNotNull(row.icon.getDrawable());
        // Rebinding the same holder to a comment with no avatar must clear the image, so a
        // recycled row never shows the previous author's picture.
        adapter.onBindViewHolder(row, 1);
        assertNull(row.icon.getDrawable());
    }
}
