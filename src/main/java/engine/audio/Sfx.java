/*
 * Plays the game's audio through Android MediaPlayer objects held by one shared instance from
 * getInstance. Short sounds with fixed resources get a player once in the constructor and are
 * replayed, while dialogs and generic effects create a player per call and release it when
 * playback completes. A play flag read from the stored sfxon setting gates every sound except
 * music, which has its own player that is swapped when a different resource is requested. initSfx
 * re-reads the setting for the existing instance.
 */
package engine.audio;

import android.content.Context;
import android.media.MediaPlayer;

import engine.game.R;
import engine.tools.DataStatic;

import java.io.IOException;

public class Sfx {

    private static Sfx instance = null;

    /**
     * The dialog and effect players are null whenever nothing plays in that slot; their completion
     * listeners reset them, which is what lets the next request start.
     */
    private MediaPlayer dialog_player = null;
    private MediaPlayer jump_player = null;
    private MediaPlayer trampolina_player = null;
    private MediaPlayer music_player = null;
    private MediaPlayer effect_player = null;
    private MediaPlayer plywanie_player = null;
    private MediaPlayer nurkowanie_player = null;
    private MediaPlayer zbieranie_player = null;

    /**
     * Stays false unless the stored setting reads exactly "yes", so sound effects are off when no
     * setting exists.
     */
    private boolean play = false;

    /**
     * Resource id of the current music track, or -1 once stopMusic has released the player;
     * playMusic compares against it to choose between resuming and replacing.
     */
    private int currentMusic = -1;

    private Context context;


    private Sfx(Context context) {
        this.context = context.getApplicationContext();

        if (jump_player == null) {
            // MediaPlayer.create returns null when the resource cannot be prepared, hence the null
            // checks here and in every play method.
            jump_player = MediaPlayer.create(context, R.raw.skok);
            if (jump_player != null)
                jump_player.setLooping(false);
        }

        if (plywanie_player == null) {
            plywanie_player = MediaPlayer.create(context, R.raw.plywanie);
        }
        if (nurkowanie_player == null) {
            nurkowanie_player = MediaPlayer.create(context, R.raw.nurkowanie);
        }
        if (trampolina_player == null) {
            trampolina_player = MediaPlayer.create(context, R.raw.trampolina);
            if (trampolina_player != null)
                trampolina_player.setLooping(false);
        }

        if (zbieranie_player == null) {
            zbieranie_player = MediaPlayer.create(context, R.raw.zebranie_elementu);
            if (zbieranie_player != null)
                zbieranie_player.setLooping(false);
        }



        String sfxOn = null;

        // sound effects setting stored as "yes" / other
        try {
            sfxOn = DataStatic.loadJSON("sfxon", context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (sfxOn != null) {
            if (sfxOn.equals("yes"))
                play = true;
            else
                play = false;
        }

    }


    public static Sfx getInstance(Context context) {
        if (instance == null)
            instance = new Sfx(context);
        return instance;
    }

    /**
     * The constructor reads the setting only once, so call this after the setting changes; a null
     * result keeps the previous value of play.
     */
    public void initSfx() {
        String sfxOn = null;

        try {
            sfxOn = DataStatic.loadJSON("sfxon", context);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (sfxOn != null) {
            if (sfxOn.equals("yes"))
                play = true;
            else
                play = false;
        }
    }

    public void playNurkowanie() {
        // The isPlaying check drops a request while the same sound is still running rather than
        // restarting it, so rapid repeats play once.
        if (nurkowanie_player != null && !nurkowanie_player.isPlaying() && play) {
            nurkowanie_player.start();
        }
    }

    public void playZbieranie() {
        if (zbieranie_player != null && !zbieranie_player.isPlaying() && play) {
            zbieranie_player.start();
        }
    }

    public void playPlywanie() {
        if (plywanie_player != null && !plywanie_player.isPlaying() && play) {
            plywanie_player.start();
        }
    }

    public void playSkok(int id) {
        if (jump_player != null && !jump_player.isPlaying() && play) {
            jump_player.start();
        }
    }

    private MediaPlayer.OnCompletionListener dialogCompleted = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
            dialog_player = null;
        }
    };

    public void playDialog(int id) {
        try {
            // Only one dialog plays at a time: a request made while dialog_player is set is
            // ignored, not queued.
            if (dialog_player == null && play) {
                dialog_player = MediaPlayer.create(context, id);
                dialog_player.setLooping(false);
                dialog_player.setOnCompletionListener(dialogCompleted);
                dialog_player.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void playMusic(int raw) {
        try {
            // Example: playMusic(A), then pauseMusic(), then playMusic(A) resumes A where it
            // paused, while playMusic(B) releases A and starts B from the beginning.
            if (raw != currentMusic) {
                stopMusic();
                music_player = MediaPlayer.create(context, raw);
                // currentMusic is set even when create returned null, so a repeated call with the
                // same id does nothing rather than retrying; only a different id creates a new
                // player.
                currentMusic = raw;
                if (music_player != null) {
                    music_player.setLooping(true);
                    music_player.start();
                    music_player.setVolume(0.25f, 0.25f);
                }
            } else if (music_player != null) {
                if (!music_player.isPlaying()) {
                    music_player.start();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void pauseMusic() {
        if (music_player != null) {
            if (music_player.isPlaying())
                music_player.pause();
        }
    }

    public void stopMusic() {
        try {
            if (music_player != null) {
                // After release the player is unusable, so the field is cleared; currentMusic of
                // -1 makes the next playMusic create a new player for any resource id.
                music_player.reset();
                music_player.release();
                music_player = null;
                currentMusic = -1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void playTrampolina(int raw) {
        try {
            if (trampolina_player != null && !trampolina_player.isPlaying() && play) {
                trampolina_player.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private MediaPlayer.OnCompletionListener effectCompleted = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
            effect_player = null;
        }
    };

    public void playEffect(int id) {
        try {
            // Like dialogs, generic effects use a single slot, so an effect requested while
            // another is playing is skipped.
            if (effect_player == null && play) {
                effect_player = MediaPlayer.create(context, id);
                if (effect_player != null) {
                    effect_player.start();
                    effect_player.setOnCompletionListener(effectCompleted);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
