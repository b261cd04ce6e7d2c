package helper;

/**
 * Time and progress arithmetic for the audio player's labels and seek bar.
 */
public class Utilities {

	/** "m:ss", or "h:mm:ss" from one hour on. */
	public String milliSecondsToTimer(long milliseconds) {
		long hours = milliseconds / 3600000;
		long minutes = milliseconds % 3600000 / 60000;
		long seconds = milliseconds % 60000 / 1000;
		if (hours > 0) {
			return String.format("%d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format("%d:%02d", minutes, seconds);
	}

	/** Percentage played, 0 to 100; 0 while the duration is not known yet. */
	public int getProgressPercentage(long currentDuration, long totalDuration) {
		if (totalDuration <= 0) {
			return 0;
		}
		return (int) (currentDuration * 100 / totalDuration);
	}

	/** Position in milliseconds at progress percent of totalDuration. */
	public int progressToTimer(int progress, int totalDuration) {
		return (int) ((long) progress * totalDuration / 100);
	}
}
