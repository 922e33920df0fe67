package TeldeVo;

final class CompositeStatistics implements Statistic {
    private final Statistic[] stats;
    private long total;

    public CompositeStatistics(final Statistic[] stats) {
        this.stats = stats;
        total = 0;
    }

    @Override
    public void update() throws RuntimeException {
        // Each update adds the sub-statistics' current totals on top of the running total, so
        // totals accumulate across calls rather than being replaced.
        for (Statistic simpleStat : stats) {
            simpleStat.update();
            total += simpleStat.getTotal();
        }
    }

    @Override
    public long getTotal() {
        return total;
    }

}
