package com.elreto.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.R;
import com.elreto.ui.pojo.Chat;
import com.elreto.util.DateTimeUtils;
import com.elreto.util.ImageUtils;
import com.elreto.util.LocalConfig;

import org.joda.time.format.ISODateTimeFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat messages: text or image (messageType "Image"), own messages (same userType as the stored
 * role) on the right, the other side's on the left. A tap on an image goes to the listener.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatHolder> {

    private Context context;
    private List<Chat> chatList = new ArrayList<>();
    private ChatImageClickListener listener;

    public ChatAdapter(Context context, List<Chat> chatList, ChatImageClickListener listener) {
        this.context = context;
        this.listener = listener;
        setChatList(chatList);
    }

    public void setChatList(List<Chat> chatList) {
        this.chatList = chatList != null ? chatList : new ArrayList<Chat>();
        notifyDataSetChanged();
    }

    public void addItem(Chat chat) {
        chatList.add(chat);
        notifyItemInserted(chatList.size() - 1);
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_chat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        final Chat chat = chatList.get(position);
        boolean own = chat.userType != null
                && chat.userType.equalsIgnoreCase(LocalConfig.getStringValue(context, "vendor_or_customer"));
        ((LinearLayout) holder.itemView).setGravity(own ? Gravity.END : Gravity.START);
        holder.bubble.setBackgroundResource(own ? R.color.chat_own : R.color.chat_other);

        boolean image = "Image".equalsIgnoreCase(chat.messageType);
        holder.text.setVisibility(image ? View.GONE : View.VISIBLE);
        holder.image.setVisibility(image ? View.VISIBLE : View.GONE);
        if (image) {
            ImageUtils.loadImage(context, holder.image, chat.message);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChatImageClickListener(chat);
                }
            });
        } else {
            holder.text.setText(chat.message);
        }
        holder.time.setText(DateTimeUtils.formatDateTime(
                ISODateTimeFormat.dateTime().parseDateTime(chat.createdAt).getMillis()));
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    protected static class ChatHolder extends RecyclerView.ViewHolder {
        private View bubble;
        private TextView text;
        private ImageView image;
        private TextView time;

        public ChatHolder(View itemView) {
            super(itemView);
            bubble = itemView.findViewById(R.id.chat_bubble);
            text = (TextView) itemView.findViewById(R.id.chat_text);
            image = (ImageView) itemView.findViewById(R.id.chat_image);
            time = (TextView) itemView.findViewById(R.id.chat_time);
        }
    }

    public interface ChatImageClickListener {
        void onChatImageClickListener(Chat chatItem);
    }
}
