/*
 * Defines the department table operations and a sync that deletes all stored departments and then
 * inserts the new list.
 */
package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.model.DeskDepartment;

import java.util.ArrayList;
import java.util.List;

public abstract class DeskDepartmentDAO {
    public abstract void deleteDepartments();

    public abstract void insertDepartments(ArrayList<DeskDepartment> departments);

    public abstract List<DeskDepartment> getDepartments();

    // Replaces all stored departments with the given list
    public void departmentsSync(ArrayList<DeskDepartment> departments) {
        // The delete runs first, so any department missing from the new list is dropped. An empty
        // list leaves the table empty.
        deleteDepartments();
        insertDepartments(departments);
    }

}
