/*
 * Runs several responses as one, sending each in array order and adding its result count to a
 * running total.
 */
package TeldeVo;

final class CompositeStatistics implements Response {
    private final Response[] stats;
    private long total;

    public CompositeStatistics(final Response[] stats) {
        this.stats = stats;
        total = 0;
    }

    @Override
    public void send() throws RuntimeException {
        for (Response simpleStat : stats) {
            simpleStat.send();
            total += simpleStat.getResultCount();
        }
    }

    @Override
    public long getResultCount() {
        // Counts only from send calls made so far; before any call it is zero.
        return total;
    }

}
