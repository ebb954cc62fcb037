/*
 * Lists forum topics, one row per Topic, in the order of the list the caller passes in. The
 * adapter keeps that list and changes it in place. Binding a row sets the title, views and likes
 * at once, and starts three asynchronous lookups (last reply date, author name and reply count)
 * that each write their own view when they answer. A holder may be recycled for another topic
 * before an answer arrives, so each callback first checks that the holder still shows the same
 * topic. Tapping a row hands the topic, activity and category to
 * Topic.createIntentFromTopicAndStart.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.business.firestore.ForumManager;
import com.dramevio.propertyleasemanager.business.firestore.model.Topic;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;

import java.util.List;

public class TopicEntryListAdapter extends RecyclerView.Adapter<TopicEntryListAdapter.ViewHolder> {

	/**
	 * This is the caller's own list, so insertions made by addTopic are visible to the caller.
	 */
	private final List<Topic> topicsList;
	private final String category;
	private final Activity activity;

	public TopicEntryListAdapter(Activity activity, String category, List<Topic> topicsList) {
		this.category = category;
		this.topicsList = topicsList;
		this.activity = activity;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_topic_row_v2, parent, false);
		TypefaceUtil.set(view);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull TopicEntryListAdapter.ViewHolder holder, int position) {
		holder.bindTopic(topicsList.get(position));
	}

	@Override
	public int getItemCount() {
		return topicsList.size();
	}

	/**
	 * New topics go to position 0, and every existing row shifts down by one.
	 */
	public void addTopic(Topic topic) {
		topicsList.add(0, topic);
		notifyItemInserted(0);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.ll_container)
		FrameLayout ll_container;
		@BindView(R.id.tvDatePosted)
		TextView tvDatePosted;
		@BindView(R.id.tvLikes)
		TextView tvLikes;
		@BindView(R.id.tvReplies)
		TextView tvReplies;
		@BindView(R.id.tvPostedBy)
		TextView tvPostedBy;
		@BindView(R.id.tvTopicTitle)
		TextView tvTopicTitle;
		@BindView(R.id.tvViews)
		TextView tvViews;
		@BindView(R.id.ivTopicIcon)
		ImageView ivTopicIcon;

		/**
		 * The topic most recently bound to this holder. Async callbacks compare against it by
		 * reference and drop answers for a topic the holder no longer shows.
		 */
		private Topic boundTopic;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		private void bindTopic(Topic topic) {
			boundTopic = topic;
			// The date shown is that of the last reply. If the lookup fails, the topic's own
			// posting date is shown instead.
			ForumManager.getLastReplyDateForTopic(topic.id, new FSManager.OnReadyCallback<Long>() {
				@Override
				public void onSuccess(Long result) {
					if (boundTopic != topic) return;
					tvDatePosted.setText(DateTimeUtils.toDateTime_Short(result));
				}

				@Override
				public void onFailure(String error) {
					if (boundTopic != topic) return;
					tvDatePosted.setText(DateTimeUtils.toDateTime_Short(topic.date_posted));
				}
			});
			topic.getAuthorName(new Topic.OnGetAuthorNameReadyCallback() {
				@Override
				public void onSuccess(String name) {
					// The name is stored on the topic before the staleness check, so it is kept on
					// the model even when this holder has moved to another topic.
					topic.author = name;
					if (boundTopic != topic) return;
					tvPostedBy.setText(name);
				}

				@Override
				public void onFailure(String error) {
					// On failure, "-" is stored as the author and, if the holder still shows this
					// topic, displayed.
					topic.author = "-";
					if (boundTopic != topic) return;
					tvPostedBy.setText(topic.author);
				}
			});

			// On failure the reply count view shows "-".
			topic.getNumReplies(new Topic.OnGetNumRepliesReadyCallback() {
				@Override
				public void onSuccess(int count) {
					if (boundTopic != topic) return;
					tvReplies.setText(count + "");
				}

				@Override
				public void onFailure(String error) {
					if (boundTopic != topic) return;
					tvReplies.setText("-");
				}
			});
			// Unlike the three lookups above, these values are set synchronously from fields
			// already held by the topic.
			tvTopicTitle.setText(topic.title);
			tvViews.setText("" + topic.views);
			tvLikes.setText("" + topic.getNumLikes());

			// Closed topics get a different icon.
			ivTopicIcon.setImageResource(topic.closed ? R.drawable.topic_closed : R.drawable.topic);

			// The listener is replaced on each bind, so a tap always acts on the topic bound last.
			ll_container.setOnClickListener(v -> {
				Topic.createIntentFromTopicAndStart(activity, topic, category, 1001);
			});
		}
	}
}
