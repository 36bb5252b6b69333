// Stand-in for the B4A DBUtils library module: a query's rows read into memory as text.
package com.alterio.myapp;

import android.database.Cursor;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

public class dbutils {
    public static List _executememorytable(BA ba, SQL sql, String query, String[] args, int limit) {
        List table = new List();
        table.Initialize();
        // Null args go to ExecQuery2 as they are, whereas DBUtils first swaps them for an empty
        // array.
        Cursor cursor = sql.ExecQuery2(query, args);
        try {
            int columns = cursor.getColumnCount();
            while ((limit <= 0 || table.getSize() < limit) && cursor.moveToNext()) {
                String[] row = new String[columns];
                for (int i = 0; i < columns; i++) {
                    row[i] = cursor.getString(i);
                }
                table.Add(row);
            }
        } finally {
            cursor.close();
        }
        return table;
    }
}
