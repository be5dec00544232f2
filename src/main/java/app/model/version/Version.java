package app.model.version;

import java.math.BigInteger;
import java.util.regex.Pattern;

/**
 * Only the argument's label picks the branch; both labels then keep just their digits, so "2-1"
 * gives 21 and ranks above "10". A label without digits counts as 0, and no digit run is too long.
 */
public class Version implements Comparable {

    public String label;
    public String url;

    @Override
    public String toString() {
        return label;
    }

    @Override
    public int compareTo(Object o) {
        int i1;
        int i2;
        Version version = (Version) o;

        if (Pattern.compile("^[0-9][A-Za-z0-9-\\s,]*$", Pattern.MULTILINE).matcher(version.label).find()) {
            return new BigInteger("0" + this.label.replaceAll("\\D+", ""))
                    .compareTo(new BigInteger("0" + version.label.replaceAll("\\D+", "")));
        } else {
            i1 = this.label.length();
            i2 = version.label.length();
        }
        return i1 - i2;
    }

}
