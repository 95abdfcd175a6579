package app.adapter;

/**
 * Holds the page count given at construction; c() returns it.
 */
public class CountedSection extends k.m.b.v {
    public int count;

    public CountedSection(k.m.b.q_2 fm, int count) {
        super(fm,count);
        this.count = count;
    }

    // number of pages
    @Override
    public int c() {
        return count;
    }
}
