package com.fenronor.jedai.common.activity;

import com.fenronor.jedai.common.poi.Point;

/**
 * An activity event for an in-vehicle activity
 */
public class ActivityInVehicleEvent extends ActivityEvent
{
    /**
     * Role values accepted by the constructor. ROLE_UNDEFINED is 0.
     */
    public static final int ROLE_UNDEFINED = 0;
    public static final int ROLE_DRIVER = 1;
    public static final int ROLE_PASSENGER = 2;


    /**
     * Vehicle types are distinct powers of two, so several can share one int as a bit mask, e.g.
     * VEHICLE_CAR | VEHICLE_BUS = 6. Unlike the roles, "undefined" here is 1, not 0.
     */
    public static final int VEHICLE_UNDEFINED = 1;
    public static final int VEHICLE_CAR = 2;
    public static final int VEHICLE_BUS = 4;
    public static final int VEHICLE_TRAIN = 8;
    public static final int VEHICLE_BOAT = 16;
    public static final int VEHICLE_AIRPLANE = 32;


    /**
     * These fields are final and are set only in the constructor.
     */
    private final int mVehicleType, mVehicleConfidence, mRole;

    public ActivityInVehicleEvent(long eventTime, Point location, boolean isMock, int extraInfo,
            int vehicleType, int vehicleConfidence, int role)
    {
        // 4 is the in-vehicle activity type
        super(eventTime, location, isMock, extraInfo, 4);

        this.mVehicleType = vehicleType;
        this.mVehicleConfidence = vehicleConfidence;
        this.mRole = role;
    }


    /**
     * Get the vehicle type
     */
    public int getVehicleType()
    {
        return mVehicleType;
    }


    /**
     * Get the role information
     */
    public int getRole()
    {
        return mRole;
    }

    public int getVehicleConfidence()
    {
        return mVehicleConfidence;
    }

}
