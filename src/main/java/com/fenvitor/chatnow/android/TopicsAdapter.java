/*
 * Binds a list of topics to rows that show each topic's name and description, and colours the name
 * from a shared colour configuration. The list is kept by reference, so the row count is read from
 * it at every call.
 */
package com.fenvitor.chatnow.android;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvitor.chatnow.backend.chatNowEndpoint.model.Topic;

import java.util.List;

public class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapter.ViewHolder> {
    private List<Topic> topics;
    private ColorConfigurator colors;

    public TopicsAdapter(List<Topic> topics, ColorConfigurator colors) {
        this.topics = topics;
        this.colors = colors;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, descriptionText;

        public ViewHolder(View itemView, ColorConfigurator colors) {
            super(itemView);
            nameText = (TextView)itemView.findViewById(R.id.text_name);
            descriptionText = (TextView)itemView.findViewById(R.id.text_description);
            // The colour is set once when the holder is made; recycled rows keep it because
            // binding changes only text.
            nameText.setTextColor(colors.getTopicTitle());
        }

    }

    @Override
    public TopicsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View linearLayout = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cn_topic_row, viewGroup, false);
        return new TopicsAdapter.ViewHolder(linearLayout, colors);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The adapter position indexes the list directly, in the list's own order.
        Topic t = topics.get(i);
        viewHolder.nameText.setText(t.getName());
        viewHolder.descriptionText.setText(t.getDescription());
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }
}
