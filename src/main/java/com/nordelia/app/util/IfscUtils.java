/*
 * Maps a bank key to a mipmap icon resource. The single instance is created lazily under
 * double-checked locking and fills a static HashMap once, in its constructor. getBankIcon then
 * does exact, case-sensitive lookups: unknown keys fall back to a default icon, and -1 comes back
 * only for null or empty input. Most keys are four-letter codes, with some full bank names mixed
 * in, so callers must pass whichever form was registered.
 */
package com.nordelia.app.util;

import android.text.TextUtils;

import com.nordelia.app.R;

import java.util.HashMap;
import java.util.Map;

public class IfscUtils {
    /**
     * Static, but filled only by the constructor, which getInstance runs at most once. It is not
     * written after that, so later reads need no locking.
     */
    private static final Map<String, Integer> bankIconMap = new HashMap<>();

    /**
     * volatile makes the published instance, with its filled map, visible to threads that pass the
     * unlocked null check.
     */
    private static volatile IfscUtils instance;

    private IfscUtils() {
        // The map is filled here, so it is complete before getInstance hands the instance out.
        initBankIcons();
    }

    /**
     * The unlocked check skips the monitor once the instance exists. The check inside the lock
     * stops two racing threads from both constructing it.
     */
    public static IfscUtils getInstance() {
        if (instance == null) {
            synchronized (IfscUtils.class) {
                if (instance == null) {
                    instance = new IfscUtils();
                }
            }
        }
        return instance;
    }

    /**
     * getBankIcon matches keys exactly, so spelling, spaces and case here must equal what callers
     * pass. Putting the same key twice keeps only the later icon.
     */
    private void initBankIcons() {
        bankIconMap.put("SBIN", R.mipmap.icon_ifsc_bank_sbin);
        bankIconMap.put("PUNB", R.mipmap.icon_ifsc_bank_punb);
        bankIconMap.put("BARB", R.mipmap.icon_ifsc_bank_barb);
        bankIconMap.put("UBIN", R.mipmap.icon_ifsc_bank_ubin);
        bankIconMap.put("CNRB", R.mipmap.icon_ifsc_bank_cnrb);
        bankIconMap.put("AIRP", R.mipmap.icon_ifsc_bank_airp);
        bankIconMap.put("BKID", R.mipmap.icon_ifsc_bank_bkid);
        bankIconMap.put("CBIN", R.mipmap.icon_ifsc_bank_cbin);
        bankIconMap.put("HDFC", R.mipmap.icon_ifsc_bank_hdfc);
        bankIconMap.put("APMC", R.mipmap.icon_ifsc_bank_apmc);
        bankIconMap.put("AUBL", R.mipmap.icon_ifsc_bank_aubl);
        bankIconMap.put("ABHY", R.mipmap.icon_ifsc_bank_abhy);
        bankIconMap.put("ADBK", R.mipmap.icon_ifsc_bank_adbk);
        bankIconMap.put("APBL", R.mipmap.icon_ifsc_bank_apbl);
        bankIconMap.put("ASBL", R.mipmap.icon_ifsc_bank_asbl);
        // Full-name keys such as this one match only a caller that passes the identical string,
        // spaces and case included.
        bankIconMap.put("Assam Gramin Vikash Bank", R.mipmap.icon_ifsc_bank_assam);
        bankIconMap.put("UTIB", R.mipmap.icon_ifsc_bank_utib);
        bankIconMap.put("AMCB", R.mipmap.icon_ifsc_bank_amcb);
        bankIconMap.put("BDBL", R.mipmap.icon_ifsc_bank_bdbl);
        bankIconMap.put("MAHB", R.mipmap.icon_ifsc_bank_mahb);
        bankIconMap.put("BACB", R.mipmap.icon_ifsc_bank_bacb);
        bankIconMap.put("BCBM", R.mipmap.icon_ifsc_bank_bcbm);
        bankIconMap.put("Brahmdevdada Mane Sahakari Bank Limited Solapur", R.mipmap.icon_ifsc_bank_brahmdevdada);
        bankIconMap.put("CHARTERED SAHAKARI BANK NIYAMITHA", R.mipmap.icon_ifsc_bank_chartered);
        bankIconMap.put("CSBK", R.mipmap.icon_ifsc_bank_csbk);
        bankIconMap.put("CLBL", R.mipmap.icon_ifsc_bank_clbl);
        bankIconMap.put("CITI", R.mipmap.icon_ifsc_bank_citi);
        bankIconMap.put("CIUB", R.mipmap.icon_ifsc_bank_ciub);
        bankIconMap.put("COSB", R.mipmap.icon_ifsc_bank_cosb);
        bankIconMap.put("DBSS", R.mipmap.icon_ifsc_bank_dbss);
        bankIconMap.put("DCBL", R.mipmap.icon_ifsc_bank_dcbl);
        bankIconMap.put("Dhanlaxmi Bank", R.mipmap.icon_ifsc_bank_dhanlaxmi);
        bankIconMap.put("DNSB", R.mipmap.icon_ifsc_bank_dnsb);
        bankIconMap.put("ESFB", R.mipmap.icon_ifsc_bank_esfb);
        bankIconMap.put("ESMF", R.mipmap.icon_ifsc_bank_esmf);
        bankIconMap.put("FDRL", R.mipmap.icon_ifsc_bank_fdrl);
        bankIconMap.put("FINO", R.mipmap.icon_ifsc_bank_fino);
        bankIconMap.put("PJSB", R.mipmap.icon_ifsc_bank_pjsb);
        bankIconMap.put("MCBL", R.mipmap.icon_ifsc_bank_mcbl);
        bankIconMap.put("Gujarat Gramin Bank", R.mipmap.icon_ifsc_bank_gujarat);
        bankIconMap.put("GSCB", R.mipmap.icon_ifsc_bank_gscb);
        bankIconMap.put("HSBC", R.mipmap.icon_ifsc_bank_hsbc);
        bankIconMap.put("HCBL", R.mipmap.icon_ifsc_bank_hcbl);
        bankIconMap.put("Hooghly District Central Cooperative Bank Ltd", R.mipmap.icon_ifsc_bank_hooghly);
        bankIconMap.put("HUSB", R.mipmap.icon_ifsc_bank_husb);
        bankIconMap.put("ICIC", R.mipmap.icon_ifsc_bank_icic);
        bankIconMap.put("IBKL", R.mipmap.icon_ifsc_bank_ibkl);
        bankIconMap.put("IDFB", R.mipmap.icon_ifsc_bank_idfb);
        bankIconMap.put("IPOS", R.mipmap.icon_ifsc_bank_ipos);
        bankIconMap.put("IDIB", R.mipmap.icon_ifsc_bank_idib);
        bankIconMap.put("IOBA", R.mipmap.icon_ifsc_bank_ioba);
        bankIconMap.put("Indraprastha Sehkari Bank Ltd", R.mipmap.icon_ifsc_bank_indraprastha);
        bankIconMap.put("INDB", R.mipmap.icon_ifsc_bank_indb);
        // The ampersand is part of the key, so a caller passing the name without it gets the
        // default icon.
        bankIconMap.put("J&K Bank", R.mipmap.icon_ifsc_bank_jk);
        bankIconMap.put("Vananchal Gramin Bank", R.mipmap.icon_ifsc_bank_vananchal);
        bankIconMap.put("JJSB", R.mipmap.icon_ifsc_bank_jjsb);
        bankIconMap.put("JAKA", R.mipmap.icon_ifsc_bank_jaka);
        bankIconMap.put("JSFB", R.mipmap.icon_ifsc_bank_jsfb);
        bankIconMap.put("JSBP", R.mipmap.icon_ifsc_bank_jsbp);
        bankIconMap.put("Jila Sahakari Kendriya Bank Mydt Vidisha", R.mipmap.icon_ifsc_bank_jila);
        bankIconMap.put("JIOP", R.mipmap.icon_ifsc_bank_jiop);
        bankIconMap.put("KRISHNA BHIMA SAMRUDDHI LOCAL AREA BANK", R.mipmap.icon_ifsc_bank_krishna);
        bankIconMap.put("Kallapanna Awade Ichalkaranji Janata Sahakari Bank", R.mipmap.icon_ifsc_bank_kallapanna);
        bankIconMap.put("KJSB", R.mipmap.icon_ifsc_bank_kjsb);
        bankIconMap.put("KARB", R.mipmap.icon_ifsc_bank_karb);
        bankIconMap.put("PKGB", R.mipmap.icon_ifsc_bank_pkgb);
        bankIconMap.put("KVBL", R.mipmap.icon_ifsc_bank_kvbl);
        bankIconMap.put("KLGB", R.mipmap.icon_ifsc_bank_klgb);
        bankIconMap.put("KKBK", R.mipmap.icon_ifsc_bank_kkbk);
        bankIconMap.put("Krishna Sahakari Bank Ltd Rethare Bk", R.mipmap.icon_ifsc_bank_krishna_sahakari);
        bankIconMap.put("Latur District Central Co-Op Bank Ltd", R.mipmap.icon_ifsc_bank_latur_district);
        // From here on the resources use the ic_ prefix instead of icon_. Only the resource id is
        // stored, so the prefix has no effect on lookup.
        bankIconMap.put("MAHG", R.mipmap.ic_ifsc_bank_mahg);
        bankIconMap.put("MSCI", R.mipmap.ic_ifsc_bank_msci);
        bankIconMap.put("MSNU", R.mipmap.ic_ifsc_bank_msnu);
        bankIconMap.put("NKGS", R.mipmap.ic_ifsc_bank_nkgs);
        bankIconMap.put("NSPB", R.mipmap.ic_ifsc_bank_nspb);
        bankIconMap.put("NTBL", R.mipmap.ic_ifsc_bank_ntbl);
        bankIconMap.put("PSIB", R.mipmap.ic_ifsc_bank_psib);
        bankIconMap.put("RATN", R.mipmap.ic_ifsc_bank_ratn);
        bankIconMap.put("STCB", R.mipmap.ic_ifsc_bank_stcb);
        bankIconMap.put("SKNB", R.mipmap.ic_ifsc_bank_sknb);
        bankIconMap.put("SUSB", R.mipmap.ic_ifsc_bank_susb);
        bankIconMap.put("SRCB", R.mipmap.ic_ifsc_bank_srcb);
        bankIconMap.put("SVCB", R.mipmap.ic_ifsc_bank_svcb);
        bankIconMap.put("SMCB", R.mipmap.ic_ifsc_bank_smcb);
        bankIconMap.put("SIBL", R.mipmap.ic_ifsc_bank_sibl);
        bankIconMap.put("SCBL", R.mipmap.ic_ifsc_bank_scbl);
        bankIconMap.put("SPCB", R.mipmap.ic_ifsc_bank_spcb);
        bankIconMap.put("SURY", R.mipmap.ic_ifsc_bank_sury);
        bankIconMap.put("GABK", R.mipmap.ic_ifsc_bank_gabk);
        bankIconMap.put("TJSB", R.mipmap.ic_ifsc_bank_tjsb);
        bankIconMap.put("TMBL", R.mipmap.ic_ifsc_bank_tmbl);
        bankIconMap.put("TBSB", R.mipmap.ic_ifsc_bank_tbsb);
        bankIconMap.put("JPCB", R.mipmap.ic_ifsc_bank_jpcb);
        bankIconMap.put("UUCB", R.mipmap.ic_ifsc_bank_uucb);
        bankIconMap.put("UCBA", R.mipmap.ic_ifsc_bank_ucba);
        bankIconMap.put("UJVN", R.mipmap.ic_ifsc_bank_ujvn);
        bankIconMap.put("UNBA", R.mipmap.ic_ifsc_bank_unba);
        bankIconMap.put("UTKS", R.mipmap.ic_ifsc_bank_utks);
        bankIconMap.put("VVSB", R.mipmap.ic_ifsc_bank_vvsb);
        bankIconMap.put("VSBL", R.mipmap.ic_ifsc_bank_vsbl);
        bankIconMap.put("YESB", R.mipmap.ic_ifsc_bank_yesb);
        // Any key added here needs a matching mipmap resource, or the R reference will not
        // compile.
        bankIconMap.put("NESF", R.mipmap.ic_ifsc_bank_nesf);
    }

    /**
     * 根据银行代码或名称返回图标资源，未收录时返回默认图标，空参数返回 -1
     */
    public int getBankIcon(String bankKey) {
        // TextUtils.isEmpty covers both null and "", so neither reaches the map.
        if (TextUtils.isEmpty(bankKey)) {
            return -1;
        }
        // containsKey is checked first because get on an absent key returns null, which would
        // throw when unboxed to int; an absent key becomes -1 instead.
        int icon = bankIconMap.containsKey(bankKey) ? bankIconMap.get(bankKey) : -1;
        // Turns a miss into the default icon. For example, "HDFC" returns its own icon, while
        // "hdfc" or "HDFC0001" is not an exact key and returns icon_ifsc_bank_default.
        if (icon == -1) {
            icon = R.mipmap.icon_ifsc_bank_default;
        }
        // So -1 comes back only for empty input, not for an unknown key.
        return icon;
    }


}
