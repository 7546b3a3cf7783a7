package googleauth;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.signin.BundledResult;
import app.support.AppUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class AuthParcelCreator implements Parcelable.Creator {
    public final int kind;

    public AuthParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n;

        switch (kind) {
            case 0:
                int n2 = AppUtils.readObjectHeader(parcel);
                int n3 = 0;
                String str = null;
                String str2 = null;
                String str3 = null;
                String str4 = null;
                Uri uri = null;
                String str5 = null;
                String str6 = null;
                ArrayList arrayList = null;
                String str7 = null;
                String str8 = null;
                long l = 0;
                while (parcel.dataPosition() < n2) {
                    n = parcel.readInt();
                    switch ((char) n) {
                        case 1:
                            n3 = AppUtils.readExpectedInt(n, parcel);
                            break;
                        case 2:
                            str = AppUtils.readString(n, parcel);
                            break;
                        case 3:
                            str2 = AppUtils.readString(n, parcel);
                            break;
                        case 4:
                            str3 = AppUtils.readString(n, parcel);
                            break;
                        case 5:
                            str4 = AppUtils.readString(n, parcel);
                            break;
                        case 6:
                            uri = (Uri) AppUtils.readParcelable(parcel, n, Uri.CREATOR);
                            break;
                        case 7:
                            str5 = AppUtils.readString(n, parcel);
                            break;
                        case 8:
                            l = AppUtils.readExpectedLong(n, parcel);
                            break;
                        case 9:
                            str6 = AppUtils.readString(n, parcel);
                            break;
                        case 10:
                            arrayList = AppUtils.readTypedArrayList(parcel, n, Scope.CREATOR);
                            break;
                        case 11:
                            str7 = AppUtils.readString(n, parcel);
                            break;
                        case 12:
                            str8 = AppUtils.readString(n, parcel);
                            break;
                        default:
                            AppUtils.skipField(n, parcel);
                    }
                }
                AppUtils.enforceNoOverread(n2, parcel);
                return new GoogleSignInAccount(n3, str, str2, str3, str4, uri, str5, l, str6, arrayList, str7, str8);
            case 1:
                n = AppUtils.readObjectHeader(parcel);
                ArrayList arrayList2 = null;
                ArrayList arrayList3 = null;
                Account account = null;
                String str9 = null;
                String str10 = null;
                String str11 = null;
                int n4 = 0;
                boolean bl = false;
                boolean bl2 = false;
                boolean bl3 = false;
                while (parcel.dataPosition() < n) {
                    int n5 = parcel.readInt();
                    switch ((char) n5) {
                        case 1:
                            n4 = AppUtils.readExpectedInt(n5, parcel);
                            break;
                        case 2:
                            arrayList3 = AppUtils.readTypedArrayList(parcel, n5, Scope.CREATOR);
                            break;
                        case 3:
                            account = (Account) AppUtils.readParcelable(parcel, n5, Account.CREATOR);
                            break;
                        case 4:
                            bl = AppUtils.readBoolean(n5, parcel);
                            break;
                        case 5:
                            bl2 = AppUtils.readBoolean(n5, parcel);
                            break;
                        case 6:
                            bl3 = AppUtils.readBoolean(n5, parcel);
                            break;
                        case 7:
                            str9 = AppUtils.readString(n5, parcel);
                            break;
                        case 8:
                            str10 = AppUtils.readString(n5, parcel);
                            break;
                        case 9:
                            arrayList2 = AppUtils.readTypedArrayList(parcel, n5, BundledResult.CREATOR);
                            break;
                        case 10:
                            str11 = AppUtils.readString(n5, parcel);
                            break;
                        default:
                            AppUtils.skipField(n5, parcel);
                    }
                }
                AppUtils.enforceNoOverread(n, parcel);
                return new GoogleSignInOptions(n4, arrayList3, account, bl, bl2, bl3, str9, str10, GoogleSignInOptions.m(arrayList2), str11);
            default:
                n = AppUtils.readObjectHeader(parcel);
                String defaultObject = "";
                GoogleSignInAccount googleSignInAccount = null;
                String string = "";
                while (parcel.dataPosition() < n) {
                    int n6 = parcel.readInt();
                    char c = (char) n6;
                    if (c != '\u0004') {
                        if (c != '\u0007') {
                            if (c != '\b') {
                                AppUtils.skipField(n6, parcel);
                            } else {
                                defaultObject = AppUtils.readString(n6, parcel);
                            }
                        } else {
                            googleSignInAccount = (GoogleSignInAccount) AppUtils.readParcelable(parcel, n6, GoogleSignInAccount.CREATOR);
                        }
                    } else {
                        string = AppUtils.readString(n6, parcel);
                    }
                }
                AppUtils.enforceNoOverread(n, parcel);
                return new SignInAccount(string, googleSignInAccount, defaultObject);
        }
    }

    @Override
    public final Object[] newArray(int n) {
        switch (kind) {
            case 0:
                return new GoogleSignInAccount[n];
            case 1:
                return new GoogleSignInOptions[n];
            default:
                return new SignInAccount[n];
        }
    }
}
