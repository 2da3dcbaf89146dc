/*
 * Shows one reaction per ReactionOption in a RecyclerView. Each cell displays the code converted
 * by ReactionOption.toEmoji and is marked selected when that option is the user's current
 * reaction. A tap reports three things to the listener set through setReactionListener: the
 * message id, the tapped code and the message's current user reaction.
 */
package za.co.immedia.alchemy.ui.chat.bottomsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;

/**
 * The row of reactions at the top of a message's options sheet.
 */
public class ReactionAdapterK extends RecyclerView.Adapter<ReactionAdapterK.ReactionViewHolder> {

    public interface ReactionSelectedListener {
        void onReactionSelected(String messageGuid, String reactionText, String userReactionText);
    }

    private final List<ReactionOption> options;
    private final ChatItemResponse chatItem;
    /**
     * May stay null, in which case taps are ignored.
     */
    private ReactionSelectedListener listener;

    public ReactionAdapterK(List<ReactionOption> options, ChatItemResponse chatItem) {
        this.options = options;
        this.chatItem = chatItem;
    }

    public void setReactionListener(ReactionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public ReactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReactionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reaction, parent, false));
    }

    @Override
    public void onBindViewHolder(ReactionViewHolder holder, int position) {
        ReactionOption option = options.get(position);
        // A code such as "U+1F44D" is parsed as hex after the prefix and turned into one or two
        // chars; any other text is shown unchanged.
        holder.text.setText(ReactionOption.toEmoji(option.getCode()));
        holder.text.setSelected(option.isSelected());
        holder.text.setOnClickListener(v -> {
            if (listener != null) {
                // The user's existing reaction is read when the cell is tapped, not when it is
                // bound, so it reflects chatItem at click time.
                listener.onReactionSelected(chatItem.getId(), option.getCode(), chatItem.getUserReaction());
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class ReactionViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ReactionViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.reaction_text);
        }
    }
}
