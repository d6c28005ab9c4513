/*
 * Maps a dp count to its R.dimen resource id for 1 to 6, 8 and 10; any other value, including 7
 * and 9, returns 0, which Android never assigns as a resource id.
 */
package com.teldaria.ddes.utils;

import com.teldaria.ddes.R;

public class DimensUtils {

    public static int getDimensForInt(int dims){
        int resource = 0;
        if(dims == 1){
            resource = R.dimen.dp_1;
        }else if(dims == 2){
            resource = R.dimen.dp_2;
        }else if(dims == 3){
            resource = R.dimen.dp_3;
        }else if(dims == 4){
            resource = R.dimen.dp_4;
        }else if(dims == 5){
            resource = R.dimen.dp_5;
        }else if(dims == 6){
            resource = R.dimen.dp_6;
        }else if(dims == 8){
            resource = R.dimen.dp_8;
        }else if(dims == 10){
            resource = R.dimen.dp_10;
        }

        return resource;
    }
}
