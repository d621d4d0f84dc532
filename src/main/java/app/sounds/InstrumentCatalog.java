/*
 * Defines the sound catalog, the notification settings and the color theme as static constants
 * built once when the class loads; the catalog is a mutable ArrayList, so a change made to it by
 * one reader is seen by all others.
 */
package app.sounds;

import com.sytevio.oceansoundsforsleep.R;

import java.util.ArrayList;

import app.sound.ColorTheme;
import app.sound.SoundConfig;
import app.media.NotificationConfig;

import kotlin.collections.CollectionsKt;

/** The list of sounds which can be played */
public final class InstrumentCatalog {
	/**
	 * Fifteen entries, each keyed by a distinct string ending in Volume, with its own raw audio,
	 * drawable icon and title string resources; only the first entry passes true as its fourth
	 * argument. Entries take one of two shapes: nine arguments ending in two equal non-zero longs,
	 * or ten arguments ending in two zero longs and 192.
	 */
	public static final ArrayList<SoundConfig> sounds = CollectionsKt.arrayListOf(new SoundConfig[] {
			new SoundConfig("wavesVolume", R.raw.sleep_waves, 40, true, R.drawable.ic_low_wave, R.string.sound_waves_title, 0L, 0L, 192),
			new SoundConfig("highWaveVolume", R.raw.big_waves, 30, false, R.drawable.ic_high_wave, R.string.sound_high_wave_title, 41600L, 41600L),
			new SoundConfig("sunwaveVolume", R.raw.beach_waves, 40, false, R.drawable.ic_sunwave, R.string.sound_sunwave_title, 21800L, 21800L),
			new SoundConfig("seacaveVolume", R.raw.seacave, 40, false, R.drawable.ic_seacave, R.string.sound_seacave_title, 23000L, 23000L),
			new SoundConfig("seabirdsVolume", R.raw.seabirds, 25, false, R.drawable.ic_bird_wave, R.string.sound_seabirds_title, 24000L, 24000L),
			new SoundConfig("pierVolume", R.raw.pier, 35, false, R.drawable.ic_pier, R.string.sound_pier_title, 20800L, 20800L),
			new SoundConfig("thunderVolume", R.raw.thunder_short, 25, false, R.drawable.ic_thunder, R.string.sound_thunder_title, 25000L, 25000L),
			new SoundConfig("rainforestVolume", R.raw.rainforest, 40, false, R.drawable.ic_rainforest, R.string.sound_rainforest_title, 21300L, 21300L),
			new SoundConfig("fireVolume", R.raw.sleep_fire, 80, false, R.drawable.ic_fire, R.string.sound_fire_title, 0L, 0L, 192),
			new SoundConfig("noiseVolume", R.raw.sleep_noise, 50, false, R.drawable.ic_noise_png, R.string.sound_noise_title, 0L, 0L, 192),
			new SoundConfig("trainVolume", R.raw.sleep_train2, 40, false, R.drawable.ic_train_png, R.string.sound_train_title, 0L, 0L, 192),
			new SoundConfig("cityVolume", R.raw.sleep_cars, 40, false, R.drawable.ic_city_png, R.string.sound_city_title, 0L, 0L, 192),
			new SoundConfig("synthVolume", R.raw.sleep_harmony, 50, false, R.drawable.ic_robot, R.string.sound_synth_title, 0L, 0L, 192),
			new SoundConfig("stringsVolume", R.raw.sleep_harmony_strings, 50, false, R.drawable.ic_violin_png, R.string.sound_strings_title, 0L, 0L, 192),
			new SoundConfig("bassVolume", R.raw.sleep_bass, 50, false, R.drawable.ic_speaker, R.string.sound_bass_title, 0L, 0L, 192) });

	/**
	 * Icon and color go in as boxed Integer resource IDs, while both texts are literal strings
	 * rather than string resources.
	 */
	public static final NotificationConfig notificationConfig =
		new NotificationConfig(
			Integer.valueOf(R.drawable.ic_low_wave),
			Integer.valueOf(R.color.play_button_color),
			"Ocean Sounds playing",
			"Service active",
			null, 16);

	/**
	 * Thumb and track get the same selector drawable; the arguments follow ColorTheme's order of
	 * background, thumb, track and accent.
	 */
	public static final ColorTheme colorTheme = new ColorTheme(R.color.scroll_view_color, R.drawable.enable_color_selector, R.drawable.enable_color_selector, R.color.play_button_color);
}
