// Stand-in for the permission helper's result callback.
package e.a;

import java.util.ArrayList;

public interface b_2 {
    /**
     * Called once when the request runs.
     *
     * @param granted    permissions already granted
     * @param denied     permissions not granted (these are requested from the user when the request asks)
     * @param rationale  of the denied ones, those the framework says want an explanation first
     *                   (the user refused them before)
     * @param undeclared of the denied ones, those the manifest doesn't declare: they can't be granted and are
     *                   not requested
     */
    void a(ArrayList<c_2> granted, ArrayList<c_2> denied, ArrayList<c_2> rationale, ArrayList<c_2> undeclared);
}
