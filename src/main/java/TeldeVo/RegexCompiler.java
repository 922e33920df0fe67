/*
 * Compiles a regular expression once from a small option bit set and returns a RegexMatch around a
 * new matcher for each input.
 */
package TeldeVo;

import java.util.regex.Pattern;

class RegexCompiler {
    private int flags;
    private Pattern pattern;

    public RegexCompiler(String regex) {
        this(regex, 0);
    }

    // Option bits: 1 = DOTALL, 2 = MULTILINE (only without 1), 4 = CASE_INSENSITIVE
    public RegexCompiler(String regex, int options) {
        super();
        this.flags = 0;
        this.pattern = null;
        this.flags = 0;
        // Bit 1 takes precedence over bit 2. Options 3 give flags 32 only, and options 6 give 8 |
        // 2 = 10.
        if((options & 1) == 1) {
            this.flags |= 32;
        }
        else if((options & 2) == 2) {
            this.flags |= 8;
        }

        if((options & 4) == 4) {
            this.flags |= 2;
        }

        this.pattern = Pattern.compile(regex, this.flags);
    }

    public RegexMatch matcher(String input) {
        return new RegexMatch(input, this.pattern.matcher(input));
    }
}
