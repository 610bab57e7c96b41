/*
 * Reads one user's id, nickname and phone from the cursor's current row by column name, and
 * exposes only the phone.
 */
package sdk.meizu.traffic.auth;

import android.database.Cursor;

/**
 * 用户信息
 */
public class UserInfo
{
	private String userId;
	private String nickName;
	private String phone;

	public UserInfo(Cursor cursor)
	{
		userId = cursor.getString(cursor.getColumnIndex("userId"));
		nickName = cursor.getString(cursor.getColumnIndex("nickName"));
		phone = cursor.getString(cursor.getColumnIndex("phone"));
	}


	public String getPhone()
	{
		return phone;
	}
}
