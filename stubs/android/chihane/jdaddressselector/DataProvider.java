// Stand-in for the JDAddressSelector fork's DataProvider (chihane.jdaddressselector, not served): the
// app loads each level when the selector asks, and is told which entry of the shown level was taken.
package chihane.jdaddressselector;

import java.util.List;

public interface DataProvider {
    /**
     * Asks for level currentDeep (0 is the top). preId is the id of the entry taken one level up,
     * and preDatas holds the levels shown so far.
     */
    void provideData(int currentDeep, int preId, List<List<ISelectAble>> preDatas, DataReceiver receiver);

    /** The position taken in the level shown, told before the next level is asked for. */
    void selectorPosition(int position);

    interface DataReceiver {
        void send(List<ISelectAble> data);
    }
}
