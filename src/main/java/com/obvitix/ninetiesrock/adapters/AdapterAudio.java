/*
 * RecyclerView adapter that shows each song of a JcAudio list as a row with a title, a progress
 * bar and a delete button. Rows read the list handed in directly, and a side map keyed by song
 * holds the last reported playback fraction, which updateProgress stores and onBindViewHolder
 * scales onto the bar. Taps on a row or on its delete button go to the one OnItemClickListener as
 * the row's adapter position, so setOnItemClickListener must be called before the first tap.
 */
package com.obvitix.ninetiesrock.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jean.jcplayer.model.JcAudio;
import com.obvitix.ninetiesrock.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterAudio extends RecyclerView.Adapter<AdapterAudio.AudioViewHolder> {

    private final List<JcAudio> jcAudioList;
    /**
     * Holds the last fraction reported for each song, keyed by the song object; a song not yet
     * reported has no entry.
     */
    private final Map<JcAudio, Float> progressMap = new HashMap<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSongItemDeleteClicked(int position);
    }

    /**
     * Shows the very playlist handed in, so that the player's removals show here.
     */
    public AdapterAudio(List<JcAudio> jcAudioList) {
        this.jcAudioList = jcAudioList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public AudioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false);
        return new AudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioViewHolder holder, int position) {
        JcAudio jcAudio = jcAudioList.get(position);
        holder.title.setText(jcAudio.getTitle());
        Float progress = progressMap.get(jcAudio);
        // With the default bar max of 100, a stored 0.1 becomes (int) 10.0 = 10; the cast
        // truncates, so 0.999 gives 99 rather than 100.
        holder.progressBar.setProgress(progress == null ? 0 : (int) (progress * holder.progressBar.getMax()));
    }

    @Override
    public int getItemCount() {
        return jcAudioList.size();
    }

    /**
     * Keeps the progress (0 to 1) of a song and refreshes its row alone.
     */
    public void updateProgress(JcAudio jcAudio, float progress) {
        progressMap.put(jcAudio, progress);
        // The row is found by searching the list at each call, so it follows removals; a song no
        // longer in the list still gets its progress stored but refreshes no row.
        int position = jcAudioList.indexOf(jcAudio);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /**
     * Non-static so the click handlers can read the adapter's listener field, which is set after
     * the adapter is built.
     */
    class AudioViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ProgressBar progressBar;

        AudioViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            progressBar = view.findViewById(R.id.progressBar);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so after deletions it is
                    // still the row's current index; it is RecyclerView.NO_POSITION (-1) while a
                    // change is pending, and the listener receives that value as is.
                    listener.onItemClick(getAdapterPosition());
                }
            });
            view.findViewById(R.id.buttonDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSongItemDeleteClicked(getAdapterPosition());
                }
            });
        }
    }
}
