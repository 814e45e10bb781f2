/*
 * Stores a sign index as an integer preference and then completes, or acts as an Rx BiConsumer
 * that receives a playlist result and shows the playlist for one sign on the presenter's view.
 * owner is cast to DeviceInfoImpl in subscribe() and to the presenter type in accept(), so the
 * constructor used fixes which method can run.
 */
package com.ixvonia.astra.model.impl;

import androidx.preference.PreferenceManager;

import com.ixvonia.astra.R;
import com.ixvonia.astra.model.pojo.SpotifyLists;

import app.astra.presenter.SpotifyPresenter;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.functions.BiConsumer;

/**
 * Serves two jobs. subscribe() saves a moon or sun sign preference. accept() turns a playlist result for a sign
 * index into iframe content.
 */
public final class SignPreferenceTask implements CompletableOnSubscribe, BiConsumer {
    /**
     * Set by the constructor and read only by subscribe().
     */
    public final int kind;
    /**
     * In subscribe(), the sign number stored as given; in accept(), a selector where 1 to 12 pick
     * a playlist.
     */
    public final int index;
    /**
     * Either the device info or the presenter, depending on the constructor.
     */
    public final Object owner;

    @Override
    public void subscribe(CompletableEmitter emitter) {
        // Kind 0 stores a moon sign, and every other kind stores a sun sign. owner must be a
        // DeviceInfoImpl, so subscribe() only suits the device-info constructor.
        switch (kind) {
            case 0: {
                DeviceInfoImpl deviceInfo = (DeviceInfoImpl) this.owner;
                int sign = this.index;
                // Editor.apply() writes to disk in the background, so onComplete follows without
                // waiting for that write.
                PreferenceManager.getDefaultSharedPreferences(deviceInfo.context).edit().putInt(deviceInfo.context.getString(R.string.moonSignPreferenceKey), sign).apply();
                emitter.onComplete();
                return;
            }
            default: {
                DeviceInfoImpl deviceInfo = (DeviceInfoImpl) this.owner;
                int sign = this.index;
                PreferenceManager.getDefaultSharedPreferences(deviceInfo.context).edit().putInt(deviceInfo.context.getString(R.string.sunSignPreferenceKey), sign).apply();
                emitter.onComplete();
                return;
            }
        }
    }

    @Override
    public void accept(Object spotifyLists, Object throwable) {
        String playlistUrl;
        SpotifyLists lists = (SpotifyLists) spotifyLists;
        SpotifyPresenter owner = (SpotifyPresenter) (this.owner);
        Throwable throwable1 = (Throwable) throwable;
        // A null throwable means the playlist result arrived. Otherwise the view shows an error
        // and the stack trace is printed.
        if (throwable1 == null) {
            // Indexes 1 to 12 run from aries to pisces, so 5 picks the leo URL. Any other index
            // leaves playlistUrl null, which string concatenation writes as the text "null".
            switch(index) {
                case 1:
                    playlistUrl = lists.getAries();
                    break;
                case 2:
                    playlistUrl = lists.getTaurus();
                    break;
                case 3:
                    playlistUrl = lists.getGemini();
                    break;
                case 4:
                    playlistUrl = lists.getCancer();
                    break;
                case 5:
                    playlistUrl = lists.getLeo();
                    break;
                case 6:
                    playlistUrl = lists.getVirgo();
                    break;
                case 7:
                    playlistUrl = lists.getLibra();
                    break;
                case 8:
                    playlistUrl = lists.getScorpio();
                    break;
                case 9:
                    playlistUrl = lists.getSagittarius();
                    break;
                case 10:
                    playlistUrl = lists.getCapricorn();
                    break;
                case 11:
                    playlistUrl = lists.getAquarius();
                    break;
                case 12:
                    playlistUrl = lists.getPisces();
                    break;
                default:
                    playlistUrl = null;
            }

            // The frame fills the whole width and height of the view and has no border.
            String content = "<iframe src=\"" + playlistUrl + "\" width=\"100%\" height=\"100%\" frameBorder=\"0\" allowtransparency=\"true\" allow=\"encrypted-media\"></iframe>";
            owner.view.showHtml(content);
        } else {
            owner.view.showError();
            throwable1.printStackTrace();
        }
        }

    /**
     * Use this constructor for accept(); owner is the presenter whose view receives the result.
     */
    public SignPreferenceTask(int index, SpotifyPresenter owner) {
        // Kind 2 marks the playlist use. If subscribe() were called on this instance it would take the sun
        // branch.
        this.kind = 2;
        this.index = index;
        this.owner = owner;
        }

    /**
     * Use this constructor for subscribe(). Arguments are stored as given, and index has no range
     * check.
     */
    public SignPreferenceTask(DeviceInfoImpl owner,int index,int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }
}
