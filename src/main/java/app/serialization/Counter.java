/*
 * Abstract counter paired with a value; incrementCount adds one through getCount and setCount.
 */
package app.serialization;

public abstract class Counter {
    public abstract int getCount();

    public abstract Object getValue();

    public abstract void setCount(int i);

    public static void incrementCount(Counter counter) {
        counter.setCount(counter.getCount() + 1);
    }
}
