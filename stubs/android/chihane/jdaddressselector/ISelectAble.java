// Stand-in for the JDAddressSelector fork's ISelectAble (chihane.jdaddressselector, not served): one
// entry of a level, with the fork's area code.
package chihane.jdaddressselector;

public interface ISelectAble {
    String getName();

    int getId();

    Object getArg();

    int getCode();
}
