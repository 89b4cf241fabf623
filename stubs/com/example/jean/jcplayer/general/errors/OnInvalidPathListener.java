package com.example.jean.jcplayer.general.errors;

import com.example.jean.jcplayer.model.JcAudio;

/**
 * Stand-in for JcPlayer's OnInvalidPathListener: told when a song's file can't be opened.
 */
public interface OnInvalidPathListener {
    void onPathError(JcAudio jcAudio);
}
