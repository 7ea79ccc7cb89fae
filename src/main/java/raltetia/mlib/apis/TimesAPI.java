/*
 * Formats a number of seconds as days, hours, minutes and seconds, leaving out zero units.
 */
package raltetia.mlib.apis;

public class TimesAPI {

	private static final long[] UNITS = { 86400, 3600, 60, 1 };

	public String generateTime(long seconds) {
		StringBuilder time = new StringBuilder();
		for (int i = 0; i < UNITS.length; i++) {
			// E.g. 3605 gives 1h with 5 left over, skips minutes and ends as 1h 5s; zero or
			// negative input gives 0s.
			if (seconds >= UNITS[i])
				time.append(seconds / UNITS[i]).append("dhms".charAt(i)).append(' ');
			seconds %= UNITS[i];
		}
		return time.length() == 0 ? "0s" : time.toString().trim();
	}
}
