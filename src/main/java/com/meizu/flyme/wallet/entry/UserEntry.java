package com.meizu.flyme.wallet.entry;

/**
 * Plain holder for the account row, filled by AccountSession.queryAccountInfo.
 */
public class UserEntry
{
    public String openId;
    public String name;
    public String avatar;
    public String email;
    public String mobile;
}
