/*
 * Holds two kinds of static data and no methods: int constants that name positions, and int arrays
 * of ids read at those positions. Nothing in the code ties a given constant to a given array, so
 * an index is meaningful only for an array whose length is greater than it. The class is abstract
 * and every member is static, so callers reach the fields through the class name rather than
 * through an instance. Fields appear in name order rather than by value, so a run of related
 * values is best followed by value, not by where it sits in the listing.
 */
package app.resources;

// Attribute id arrays and the indices of attributes within them.
public abstract class ResourceIds {
    /**
     * Each ID_ field is a constant variable under the Java rules, being a static final int with a
     * constant initializer, so javac copies its value into every class that reads it. A changed
     * number here reaches callers only when they are recompiled. Reading one of these fields also
     * does not trigger initialization of this class, unlike reading a STYLEABLE_ array.
     */
    public static final int ID_A0 = 8;
    /**
     * ID_A0 and ID_A1 both hold 8. Equal values are normal here, because a constant is only a
     * position and two names can point at position 8 of different arrays. Equal numbers are no
     * reason to merge two constants or to use one in place of another.
     */
    public static final int ID_A1 = 8;
    /**
     * The names ending in 2 climb by one from 6 here to ID_R2 = 23, and then ID_T2 starts again at
     * 0. A restart at 0 begins a separate count of positions, so the values before and after it
     * are not comparable.
     */
    public static final int ID_A2 = 6;
    /**
     * The names ending in 4 climb 5, 6, 7 up to ID_L4 = 16 and then jump to ID_M4 = 19, skipping
     * 17 and 18, before ID_Q4 restarts at 0. Because of gaps like this, no index can be worked out
     * by adding one to a neighbour, so each value has to be read as written.
     */
    public static final int ID_A4 = 5;
    public static final int ID_A6 = 0;
    /**
     * By value, the names ending in a form one long run: ID_aa = 25 through ID_za = 50, then ID_Aa
     * = 51 through ID_Ka = 61, then ID_La = 64 through ID_Ua = 73. Name order lists the uppercase
     * half first, which hides this. No constant here holds 62 or 63. ID_Wa, ID_Xa and ID_Ya stand
     * apart with 0, 1 and 2.
     */
    public static final int ID_Aa = 51;
    public static final int ID_B0 = 9;
    public static final int ID_B1 = 9;
    public static final int ID_B2 = 7;
    /**
     * ID_B3 holds 0, and ID_G3 holds 0 as well and starts the climb G3 = 0, H3 = 1, I3 = 2, P3 =
     * 3, Q3 = 4, R3 = 5. Index 0 is valid for any array with at least one element, but not for the
     * zero-length STYLEABLE_d or STYLEABLE_z.
     */
    public static final int ID_B3 = 0;
    public static final int ID_B4 = 6;
    public static final int ID_B5 = 0;
    public static final int ID_B6 = 1;
    public static final int ID_B7 = 2;
    public static final int ID_B9 = 0;
    public static final int ID_Ba = 52;
    /**
     * The names ending in 0 climb from ID_A0 = 8 to ID_I0 = 16, restart at ID_K0 = 0, restart
     * again at ID_O0 = 0, and climb to ID_Z0 = 11. The run then goes on at ID_a0 = 20 instead of
     * 12 and reaches ID_g0 = 26.
     */
    public static final int ID_C0 = 10;
    public static final int ID_C1 = 10;
    public static final int ID_C2 = 8;
    public static final int ID_C4 = 7;
    /**
     * The names ending in 5 climb from ID_B5 = 0 to ID_F5 = 4 and then go straight to ID_G5 = 6.
     * No constant in this run holds 5, so position 5 of whatever array this run indexes has no
     * name here.
     */
    public static final int ID_C5 = 1;
    public static final int ID_C6 = 2;
    public static final int ID_C7 = 3;
    public static final int ID_C9 = 1;
    public static final int ID_Ca = 53;
    public static final int ID_D0 = 11;
    public static final int ID_D1 = 11;
    public static final int ID_D2 = 9;
    public static final int ID_D4 = 8;
    public static final int ID_D5 = 2;
    public static final int ID_D6 = 3;
    public static final int ID_D7 = 4;
    /**
     * ID_D8, ID_F8 and ID_J8 each hold 0. From ID_F8 the values go 0, 1, 2 up to ID_H8. From ID_J8
     * they climb by one to ID_Z8 = 16, then go on from ID_a8 = 20 to ID_j8 = 29.
     */
    public static final int ID_D8 = 0;
    public static final int ID_D9 = 2;
    public static final int ID_Da = 54;
    public static final int ID_E0 = 12;
    public static final int ID_E1 = 12;
    public static final int ID_E2 = 10;
    public static final int ID_E4 = 9;
    public static final int ID_E5 = 3;
    public static final int ID_E6 = 4;
    public static final int ID_E7 = 5;
    public static final int ID_E9 = 3;
    public static final int ID_Ea = 55;
    public static final int ID_F0 = 13;
    public static final int ID_F1 = 13;
    public static final int ID_F2 = 11;
    public static final int ID_F4 = 10;
    public static final int ID_F5 = 4;
    public static final int ID_F7 = 6;
    public static final int ID_F8 = 0;
    public static final int ID_F9 = 4;
    public static final int ID_Fa = 56;
    /**
     * The single-letter names ID_G to ID_Z hold 0 through 19 in order, with no gap. The top one,
     * ID_Z = 19, therefore needs an array of at least 20 ids. ID_l and ID_w start separate runs of
     * single lowercase letters, each at 0.
     */
    public static final int ID_G = 0;
    public static final int ID_G0 = 14;
    public static final int ID_G1 = 14;
    public static final int ID_G2 = 12;
    public static final int ID_G3 = 0;
    public static final int ID_G4 = 11;
    public static final int ID_G5 = 6;
    public static final int ID_G6 = 0;
    public static final int ID_G8 = 1;
    public static final int ID_G9 = 5;
    public static final int ID_Ga = 57;
    public static final int ID_H = 1;
    public static final int ID_H0 = 15;
    public static final int ID_H1 = 15;
    public static final int ID_H2 = 13;
    public static final int ID_H3 = 1;
    public static final int ID_H4 = 12;
    public static final int ID_H5 = 7;
    public static final int ID_H6 = 1;
    public static final int ID_H7 = 0;
    public static final int ID_H8 = 2;
    public static final int ID_H9 = 6;
    public static final int ID_Ha = 58;
    public static final int ID_I = 2;
    public static final int ID_I0 = 16;
    public static final int ID_I1 = 16;
    public static final int ID_I2 = 14;
    public static final int ID_I3 = 2;
    public static final int ID_I4 = 13;
    public static final int ID_I5 = 8;
    public static final int ID_I6 = 2;
    public static final int ID_I7 = 2;
    public static final int ID_I9 = 7;
    public static final int ID_Ia = 59;
    public static final int ID_J = 3;
    /**
     * The names ending in 1 climb by one from ID_A1 = 8 to ID_Z1 = 33, and the count carries on
     * under names ending in 2, from ID_a2 = 34 to ID_g2 = 41, leaving out 38 (ID_d2 = 37, ID_e2 =
     * 39). The lowercase names from a1 to k1 form their own run from 12, which skips 22 between
     * ID_j1 and ID_k1.
     */
    public static final int ID_J1 = 17;
    public static final int ID_J2 = 15;
    public static final int ID_J4 = 14;
    public static final int ID_J5 = 9;
    public static final int ID_J6 = 3;
    public static final int ID_J7 = 3;
    public static final int ID_J8 = 0;
    public static final int ID_J9 = 8;
    public static final int ID_Ja = 60;
    public static final int ID_K = 4;
    public static final int ID_K0 = 0;
    public static final int ID_K1 = 18;
    public static final int ID_K2 = 16;
    public static final int ID_K4 = 15;
    public static final int ID_K5 = 10;
    public static final int ID_K6 = 4;
    public static final int ID_K7 = 4;
    public static final int ID_K8 = 1;
    public static final int ID_K9 = 9;
    public static final int ID_Ka = 61;
    public static final int ID_L = 5;
    public static final int ID_L0 = 1;
    public static final int ID_L1 = 19;
    public static final int ID_L2 = 17;
    public static final int ID_L4 = 16;
    public static final int ID_L6 = 5;
    public static final int ID_L7 = 5;
    public static final int ID_L8 = 2;
    public static final int ID_L9 = 10;
    /**
     * As a worked bound, ID_La = 64 is in range only for an array of 65 or more ids. Of the arrays
     * below, STYLEABLE_A9, with 74 ids, is long enough, and a short one such as STYLEABLE_k, with
     * 9 ids, would throw ArrayIndexOutOfBoundsException.
     */
    public static final int ID_La = 64;
    public static final int ID_M = 6;
    public static final int ID_M0 = 2;
    public static final int ID_M1 = 20;
    public static final int ID_M2 = 18;
    public static final int ID_M4 = 19;
    public static final int ID_M6 = 6;
    public static final int ID_M7 = 6;
    public static final int ID_M8 = 3;
    public static final int ID_M9 = 11;
    public static final int ID_Ma = 65;
    public static final int ID_N = 7;
    public static final int ID_N1 = 21;
    public static final int ID_N2 = 19;
    public static final int ID_N4 = 20;
    public static final int ID_N5 = 0;
    public static final int ID_N6 = 7;
    public static final int ID_N7 = 7;
    public static final int ID_N8 = 4;
    public static final int ID_N9 = 12;
    public static final int ID_Na = 66;
    public static final int ID_O = 8;
    public static final int ID_O0 = 0;
    public static final int ID_O1 = 22;
    public static final int ID_O2 = 20;
    public static final int ID_O4 = 21;
    public static final int ID_O5 = 1;
    public static final int ID_O6 = 8;
    public static final int ID_O7 = 8;
    public static final int ID_O8 = 5;
    public static final int ID_O9 = 13;
    public static final int ID_Oa = 67;
    public static final int ID_P = 9;
    public static final int ID_P0 = 1;
    public static final int ID_P1 = 23;
    public static final int ID_P2 = 21;
    public static final int ID_P3 = 3;
    public static final int ID_P5 = 2;
    public static final int ID_P6 = 9;
    public static final int ID_P7 = 9;
    public static final int ID_P8 = 6;
    public static final int ID_P9 = 14;
    public static final int ID_Pa = 68;
    public static final int ID_Q = 10;
    public static final int ID_Q0 = 2;
    public static final int ID_Q1 = 24;
    public static final int ID_Q2 = 22;
    public static final int ID_Q3 = 4;
    public static final int ID_Q4 = 0;
    public static final int ID_Q5 = 3;
    public static final int ID_Q6 = 10;
    public static final int ID_Q7 = 10;
    public static final int ID_Q8 = 7;
    public static final int ID_Q9 = 15;
    public static final int ID_Qa = 69;
    public static final int ID_R = 11;
    public static final int ID_R0 = 3;
    public static final int ID_R1 = 25;
    public static final int ID_R2 = 23;
    public static final int ID_R3 = 5;
    public static final int ID_R4 = 1;
    public static final int ID_R6 = 11;
    public static final int ID_R7 = 11;
    public static final int ID_R8 = 8;
    public static final int ID_R9 = 16;
    public static final int ID_Ra = 70;
    public static final int ID_S = 12;
    public static final int ID_S0 = 4;
    public static final int ID_S1 = 26;
    public static final int ID_S4 = 2;
    public static final int ID_S5 = 0;
    public static final int ID_S6 = 12;
    public static final int ID_S7 = 12;
    public static final int ID_S8 = 9;
    public static final int ID_S9 = 17;
    public static final int ID_Sa = 71;
    public static final int ID_T = 13;
    public static final int ID_T0 = 5;
    public static final int ID_T1 = 27;
    public static final int ID_T2 = 0;
    public static final int ID_T4 = 3;
    public static final int ID_T5 = 1;
    public static final int ID_T6 = 13;
    public static final int ID_T7 = 13;
    public static final int ID_T8 = 10;
    public static final int ID_T9 = 18;
    public static final int ID_Ta = 72;
    public static final int ID_U = 14;
    public static final int ID_U0 = 6;
    public static final int ID_U1 = 28;
    public static final int ID_U2 = 1;
    public static final int ID_U6 = 14;
    public static final int ID_U7 = 14;
    public static final int ID_U8 = 11;
    public static final int ID_U9 = 19;
    /**
     * ID_Ua = 73 is the highest value of any constant here. It fits an array of exactly 74 ids
     * such as STYLEABLE_A9, where position 73 is the last element, 2130969898. Position 74 would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final int ID_Ua = 73;
    public static final int ID_V = 15;
    public static final int ID_V0 = 7;
    public static final int ID_V1 = 29;
    public static final int ID_V4 = 1;
    public static final int ID_V5 = 0;
    public static final int ID_V6 = 15;
    public static final int ID_V7 = 15;
    public static final int ID_V8 = 12;
    public static final int ID_V9 = 20;
    public static final int ID_W = 16;
    public static final int ID_W0 = 8;
    public static final int ID_W1 = 30;
    public static final int ID_W4 = 2;
    public static final int ID_W5 = 1;
    public static final int ID_W7 = 16;
    public static final int ID_W8 = 13;
    public static final int ID_W9 = 21;
    /**
     * ID_Wa, ID_Xa and ID_Ya hold 0, 1 and 2, a short run of their own that does not belong to the
     * 25 to 73 run formed by the other names ending in a.
     */
    public static final int ID_Wa = 0;
    public static final int ID_X = 17;
    public static final int ID_X0 = 9;
    public static final int ID_X1 = 31;
    public static final int ID_X4 = 3;
    public static final int ID_X7 = 17;
    public static final int ID_X8 = 14;
    public static final int ID_X9 = 22;
    public static final int ID_Xa = 1;
    public static final int ID_Y = 18;
    public static final int ID_Y0 = 10;
    public static final int ID_Y1 = 32;
    public static final int ID_Y4 = 4;
    public static final int ID_Y7 = 18;
    public static final int ID_Y8 = 15;
    public static final int ID_Y9 = 23;
    public static final int ID_Ya = 2;
    public static final int ID_Z = 19;
    public static final int ID_Z0 = 11;
    public static final int ID_Z1 = 33;
    public static final int ID_Z4 = 5;
    public static final int ID_Z5 = 0;
    public static final int ID_Z7 = 19;
    public static final int ID_Z8 = 16;
    public static final int ID_Z9 = 24;
    public static final int ID_a0 = 20;
    public static final int ID_a1 = 12;
    public static final int ID_a2 = 34;
    public static final int ID_a5 = 7;
    public static final int ID_a6 = 1;
    public static final int ID_a8 = 20;
    public static final int ID_a9 = 17;
    public static final int ID_aa = 25;
    public static final int ID_b0 = 21;
    public static final int ID_b1 = 13;
    public static final int ID_b2 = 35;
    public static final int ID_b4 = 0;
    public static final int ID_b5 = 8;
    public static final int ID_b6 = 2;
    public static final int ID_b8 = 21;
    public static final int ID_b9 = 18;
    public static final int ID_ba = 26;
    /**
     * The names ending in b run from ID_bb = 0 to ID_jb = 8 with no gap, so the highest of them is
     * in range only for an array of at least 9 ids.
     */
    public static final int ID_bb = 0;
    public static final int ID_c0 = 22;
    public static final int ID_c1 = 14;
    public static final int ID_c2 = 36;
    public static final int ID_c4 = 1;
    public static final int ID_c5 = 9;
    public static final int ID_c8 = 22;
    public static final int ID_c9 = 19;
    public static final int ID_ca = 27;
    public static final int ID_cb = 1;
    public static final int ID_d0 = 23;
    public static final int ID_d1 = 15;
    public static final int ID_d2 = 37;
    public static final int ID_d4 = 2;
    public static final int ID_d5 = 10;
    public static final int ID_d6 = 0;
    public static final int ID_d8 = 23;
    public static final int ID_d9 = 20;
    public static final int ID_da = 28;
    public static final int ID_db = 2;
    public static final int ID_e0 = 24;
    public static final int ID_e1 = 16;
    public static final int ID_e2 = 39;
    public static final int ID_e6 = 1;
    public static final int ID_e7 = 0;
    public static final int ID_e8 = 24;
    public static final int ID_e9 = 21;
    public static final int ID_ea = 29;
    public static final int ID_eb = 3;
    public static final int ID_f0 = 25;
    public static final int ID_f1 = 17;
    public static final int ID_f2 = 40;
    public static final int ID_f5 = 0;
    public static final int ID_f6 = 2;
    public static final int ID_f8 = 25;
    public static final int ID_f9 = 22;
    public static final int ID_fa = 30;
    public static final int ID_fb = 4;
    public static final int ID_g0 = 26;
    public static final int ID_g1 = 18;
    public static final int ID_g2 = 41;
    public static final int ID_g4 = 0;
    public static final int ID_g5 = 1;
    public static final int ID_g8 = 26;
    public static final int ID_g9 = 23;
    public static final int ID_ga = 31;
    public static final int ID_gb = 5;
    public static final int ID_h1 = 19;
    public static final int ID_h4 = 1;
    public static final int ID_h5 = 2;
    public static final int ID_h6 = 0;
    public static final int ID_h8 = 27;
    public static final int ID_h9 = 24;
    public static final int ID_ha = 32;
    public static final int ID_hb = 6;
    public static final int ID_i0 = 1;
    public static final int ID_i1 = 20;
    public static final int ID_i3 = 0;
    public static final int ID_i4 = 2;
    public static final int ID_i5 = 3;
    public static final int ID_i6 = 1;
    public static final int ID_i7 = 0;
    public static final int ID_i8 = 28;
    public static final int ID_i9 = 25;
    public static final int ID_ia = 33;
    public static final int ID_ib = 7;
    public static final int ID_j0 = 2;
    public static final int ID_j1 = 21;
    public static final int ID_j2 = 0;
    public static final int ID_j3 = 1;
    public static final int ID_j4 = 3;
    public static final int ID_j5 = 4;
    public static final int ID_j6 = 2;
    public static final int ID_j8 = 29;
    public static final int ID_j9 = 26;
    public static final int ID_ja = 34;
    public static final int ID_jb = 8;
    public static final int ID_k0 = 3;
    public static final int ID_k1 = 23;
    public static final int ID_k2 = 1;
    public static final int ID_k4 = 4;
    public static final int ID_k5 = 5;
    public static final int ID_ka = 35;
    public static final int ID_l = 0;
    public static final int ID_l0 = 4;
    public static final int ID_l2 = 2;
    public static final int ID_l3 = 0;
    public static final int ID_l5 = 6;
    public static final int ID_l6 = 0;
    public static final int ID_l7 = 0;
    /**
     * In the lowercase run ending in 9, the values go from 0 at ID_l9 up to ID_v9 = 10, then ID_w9
     * = 12 and ID_x9 = 14, skipping 11 and 13, and ID_z9 restarts at 0. The uppercase run B9 to Z9
     * is separate and holds 0 to 24.
     */
    public static final int ID_l9 = 0;
    public static final int ID_la = 36;
    public static final int ID_m = 1;
    public static final int ID_m0 = 5;
    public static final int ID_m3 = 1;
    public static final int ID_m5 = 7;
    public static final int ID_m6 = 1;
    public static final int ID_m8 = 0;
    public static final int ID_m9 = 1;
    public static final int ID_ma = 37;
    public static final int ID_n = 2;
    public static final int ID_n0 = 6;
    public static final int ID_n2 = 0;
    public static final int ID_n3 = 2;
    public static final int ID_n4 = 0;
    public static final int ID_n5 = 8;
    public static final int ID_n6 = 2;
    public static final int ID_n8 = 1;
    public static final int ID_n9 = 2;
    public static final int ID_na = 38;
    public static final int ID_o = 3;
    public static final int ID_o0 = 7;
    public static final int ID_o1 = 3;
    public static final int ID_o2 = 1;
    public static final int ID_o3 = 3;
    public static final int ID_o4 = 1;
    public static final int ID_o5 = 9;
    public static final int ID_o6 = 3;
    public static final int ID_o8 = 2;
    public static final int ID_o9 = 3;
    public static final int ID_oa = 39;
    public static final int ID_p = 4;
    public static final int ID_p0 = 8;
    public static final int ID_p3 = 4;
    public static final int ID_p4 = 2;
    public static final int ID_p6 = 4;
    public static final int ID_p7 = 0;
    public static final int ID_p8 = 3;
    public static final int ID_p9 = 4;
    public static final int ID_pa = 40;
    public static final int ID_q = 5;
    public static final int ID_q0 = 9;
    /**
     * The names ending in 1 from ID_q1 on hold 0 (q1), 0 (t1), 1 (u1) and 3 (v1), then 4 to 7 for
     * w1 to z1, so 2 does not appear in this stretch.
     */
    public static final int ID_q1 = 0;
    public static final int ID_q2 = 0;
    public static final int ID_q3 = 5;
    public static final int ID_q4 = 3;
    public static final int ID_q5 = 0;
    public static final int ID_q7 = 1;
    public static final int ID_q8 = 4;
    public static final int ID_q9 = 5;
    public static final int ID_qa = 41;
    public static final int ID_r = 6;
    public static final int ID_r2 = 1;
    public static final int ID_r3 = 6;
    public static final int ID_r4 = 4;
    public static final int ID_r5 = 1;
    public static final int ID_r7 = 2;
    public static final int ID_r8 = 5;
    public static final int ID_r9 = 6;
    public static final int ID_ra = 42;
    public static final int ID_s = 7;
    public static final int ID_s0 = 0;
    public static final int ID_s2 = 2;
    public static final int ID_s3 = 7;
    public static final int ID_s4 = 5;
    public static final int ID_s5 = 2;
    public static final int ID_s7 = 3;
    public static final int ID_s8 = 6;
    public static final int ID_s9 = 7;
    public static final int ID_sa = 43;
    public static final int ID_t = 8;
    public static final int ID_t0 = 1;
    public static final int ID_t1 = 0;
    public static final int ID_t3 = 8;
    public static final int ID_t4 = 6;
    public static final int ID_t5 = 3;
    public static final int ID_t7 = 4;
    public static final int ID_t8 = 7;
    public static final int ID_t9 = 8;
    public static final int ID_ta = 44;
    public static final int ID_u0 = 2;
    public static final int ID_u1 = 1;
    public static final int ID_u2 = 0;
    public static final int ID_u3 = 9;
    public static final int ID_u5 = 4;
    public static final int ID_u7 = 5;
    public static final int ID_u8 = 8;
    public static final int ID_u9 = 9;
    public static final int ID_ua = 45;
    public static final int ID_v0 = 3;
    public static final int ID_v1 = 3;
    public static final int ID_v2 = 1;
    public static final int ID_v3 = 10;
    public static final int ID_v4 = 0;
    public static final int ID_v5 = 5;
    public static final int ID_v7 = 6;
    public static final int ID_v8 = 9;
    public static final int ID_v9 = 10;
    public static final int ID_va = 46;
    public static final int ID_w = 0;
    public static final int ID_w0 = 4;
    public static final int ID_w1 = 4;
    public static final int ID_w2 = 2;
    public static final int ID_w3 = 11;
    public static final int ID_w4 = 1;
    public static final int ID_w5 = 6;
    public static final int ID_w7 = 7;
    public static final int ID_w9 = 12;
    public static final int ID_wa = 47;
    public static final int ID_x = 1;
    public static final int ID_x0 = 5;
    public static final int ID_x1 = 5;
    public static final int ID_x2 = 3;
    public static final int ID_x3 = 12;
    public static final int ID_x4 = 2;
    public static final int ID_x5 = 7;
    public static final int ID_x7 = 8;
    public static final int ID_x9 = 14;
    public static final int ID_xa = 48;
    public static final int ID_y = 2;
    public static final int ID_y0 = 6;
    public static final int ID_y1 = 6;
    public static final int ID_y2 = 4;
    /**
     * In the names ending in 3, ID_l3 = 0 climbs one at a time to ID_x3 = 12, and then ID_y3 = 15
     * and ID_z3 = 16 skip 13 and 14.
     */
    public static final int ID_y3 = 15;
    public static final int ID_y4 = 3;
    /**
     * The run ending in 5 that starts at ID_q5 = 0 climbs to ID_x5 = 7 and then jumps to ID_y5 =
     * 11 and ID_z5 = 12, leaving 8, 9 and 10 without names in this run.
     */
    public static final int ID_y5 = 11;
    public static final int ID_y7 = 9;
    public static final int ID_ya = 49;
    public static final int ID_z0 = 7;
    public static final int ID_z1 = 7;
    public static final int ID_z2 = 5;
    public static final int ID_z3 = 16;
    public static final int ID_z4 = 4;
    public static final int ID_z5 = 12;
    public static final int ID_z9 = 0;
    public static final int ID_za = 50;
    /**
     * Unlike the ID_ constants, each STYLEABLE_ array is built once, when the class is
     * initialized. final fixes only the reference, not the elements, so a write into an element
     * would be seen by every later reader. The ids here ascend. With 29 of them the valid indices
     * are 0 to 28, and index 8, for example, reads 2130968931.
     */
    public static final int[] STYLEABLE_a = {2130968662, 2130968669, 2130968670, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968973, 2130968998, 2130968999, 2130969035, 2130969163, 2130969171, 2130969179, 2130969180, 2130969184, 2130969206, 2130969233, 2130969377, 2130969636, 2130969702, 2130969711, 2130969712, 2130969889, 2130969893, 2130970039, 2130970053};
    /**
     * With a single element, only index 0 is valid here, and it reads 16842931. Any constant above
     * 0 used with this array throws ArrayIndexOutOfBoundsException. The same id is also the first
     * element of STYLEABLE_c3, STYLEABLE_Z3 and STYLEABLE_X6.
     */
    public static final int[] STYLEABLE_b = {16842931};
    public static final int[] STYLEABLE_c = {16843071};
    /**
     * new int[0] gives a zero-length array, so no index is valid, not even 0, and a loop bounded
     * by length runs zero times. STYLEABLE_d and STYLEABLE_z are two separate empty arrays, so ==
     * between them is false even though both are empty.
     */
    public static final int[] STYLEABLE_d = new int[0];
    /**
     * Six ids, indices 0 to 5. Every id here except 2130968837 also appears in STYLEABLE_a, but
     * 2130970053 sits at index 5 here and at index 28 there, so an index that fits one array does
     * not carry over to the other.
     */
    public static final int[] STYLEABLE_e = {2130968662, 2130968669, 2130968837, 2130969163, 2130969893, 2130970053};
    public static final int[] STYLEABLE_f = {2130969064, 2130969213};
    /**
     * Eight ids, indices 0 to 7, in ascending order, with the smaller value 16842994 first.
     * Inserting an id in the middle of an ordered array like this moves each later id up one
     * position, so any index constant that points past that point would then read a different id.
     */
    public static final int[] STYLEABLE_g = {16842994, 2130968740, 2130968743, 2130969365, 2130969366, 2130969631, 2130969815, 2130969835};
    /**
     * The same six ids in the same order as STYLEABLE_y8 below. They are still two distinct array
     * objects: Arrays.equals reports them equal, == does not, and a write into one leaves the
     * other unchanged.
     */
    public static final int[] STYLEABLE_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_i = {16842960, 16843161};
    /**
     * 16843161 is the first element here, the second element of STYLEABLE_i and the only element
     * of STYLEABLE_z8, so its index is 0, 1 or 0 depending on which array is read.
     */
    public static final int[] STYLEABLE_j = {16843161, 16843849, 16843850, 16843851};
    /**
     * Nine ids, indices 0 to 8. The three smaller values fill indices 0 to 2, and 2130969035
     * starts the larger ones at index 3.
     */
    public static final int[] STYLEABLE_k = {16842964, 16843919, 16844096, 2130969035, 2130969065, 2130969353, 2130969354, 2130969355, 2130969879};
    public static final int[] STYLEABLE_u = {2130969870, 2130969871, 2130969875, 2130969876};
    public static final int[] STYLEABLE_v = {2130969348, 2130969349, 2130969350};
    /**
     * A second zero-length array, distinct from STYLEABLE_d. Its length is 0, so indexing it with
     * any ID_ constant throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_z = new int[0];
    public static final int[] STYLEABLE_A = {16843033, 2130969858, 2130970036, 2130970037};
    public static final int[] STYLEABLE_B = {16843074, 2130970029, 2130970030, 2130970031};
    public static final int[] STYLEABLE_C = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 ids, indices 0 to 21. The stretch 2130969015 to 2130969023 skips 2130969019, so index 10
     * holds 2130969020 rather than the id a plain count from the start of the stretch would give.
     * The last four ids also end STYLEABLE_k9.
     */
    public static final int[] STYLEABLE_D = {16842804, 2130968653, 2130968654, 2130968655, 2130968656, 2130968657, 2130969015, 2130969016, 2130969017, 2130969018, 2130969020, 2130969021, 2130969022, 2130969023, 2130969039, 2130969100, 2130969138, 2130969147, 2130969263, 2130969357, 2130969941, 2130969999};
    /**
     * The longest array near the top of the list. It opens with the smaller values 16842839 and
     * 16842926 at indices 0 and 1, so its first larger id, 2130968579, sits at index 2. The larger
     * ids ascend with gaps, for instance 2130968591 followed directly by 2130968593.
     */
    public static final int[] STYLEABLE_E = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968618, 2130968623, 2130968624, 2130968625, 2130968626, 2130968651, 2130968712, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968746, 2130968747, 2130968782, 2130968793, 2130968850, 2130968851, 2130968852, 2130968854, 2130968855, 2130968856, 2130968857, 2130968884, 2130968886, 2130968908, 2130968941, 2130968995, 2130968996, 2130968997, 2130969004, 2130969010, 2130969028, 2130969029, 2130969032, 2130969033, 2130969034, 2130969179, 2130969198, 2130969361, 2130969362, 2130969363, 2130969364, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969665, 2130969666, 2130969667, 2130969701, 2130969703, 2130969719, 2130969721, 2130969722, 2130969723, 2130969762, 2130969765, 2130969766, 2130969767, 2130969846, 2130969847, 2130969905, 2130969965, 2130969967, 2130969968, 2130969969, 2130969971, 2130969972, 2130969973, 2130969974, 2130969986, 2130969987, 2130970056, 2130970057, 2130970060, 2130970061, 2130970130, 2130970145, 2130970146, 2130970147, 2130970148, 2130970149, 2130970150, 2130970151, 2130970152, 2130970153, 2130970154};
    /**
     * 27 ids, indices 0 to 26. The stretch from 2130968673 to 2130968689 skips 2130968678, so
     * index 7 reads 2130968679, not 2130968678.
     */
    public static final int[] STYLEABLE_F = {2130968649, 2130968663, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130969181, 2130969182, 2130969262, 2130969560, 2130969565, 2130969644, 2130969646, 2130970128, 2130970129};
    public static final int[] STYLEABLE_h0 = {16843065, 2130969168, 2130969207, 2130969212, 2130969575, 2130969804, 2130969806, 2130970070, 2130970073, 2130970080};
    /**
     * 17 ids. 2130968622 and 2130968671 fill indices 0 and 1 and 2130969035 sits at index 2, which
     * puts the unbroken stretch 2130969083 to 2130969089 at indices 3 to 9.
     */
    public static final int[] STYLEABLE_r0 = {2130968622, 2130968671, 2130969035, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969172, 2130969570, 2130969635, 2130969657, 2130969659, 2130969660, 2130969733};
    public static final int[] STYLEABLE_J0 = {16843072, 2130968914, 2130969227, 2130969771, 2130969779};
    /**
     * 24 ids, indices 0 to 23. Seven of the eight ids in STYLEABLE_O3 appear here in the same
     * order. Only 2130969662 is not present, so an index past 2130969660 differs between the two
     * arrays.
     */
    public static final int[] STYLEABLE_N0 = {16843039, 16843040, 16843840, 2130968671, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968704, 2130968705, 2130968706, 2130968707, 2130969156, 2130969507, 2130969508, 2130969509, 2130969657, 2130969659, 2130969660, 2130969664, 2130969771, 2130969779, 2130969803};
    /**
     * A single id, so only index 0 is valid.
     */
    public static final int[] STYLEABLE_l1 = {2130968629};
    public static final int[] STYLEABLE_m1 = {2130969718, 2130969802};
    public static final int[] STYLEABLE_n1 = {16843071, 16843072, 2130968758, 2130968759, 2130968760, 2130968762, 2130968763, 2130968764, 2130968932, 2130968933, 2130968935, 2130968936, 2130968938};
    /**
     * Eleven consecutive ids, 2130968766 through 2130968776, so here an index equals the id minus
     * 2130968766; index 4, for example, reads 2130968770. The rule holds only while the run stays
     * unbroken.
     */
    public static final int[] STYLEABLE_p1 = {2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776};
    public static final int[] STYLEABLE_r1 = {16843016, 2130968779, 2130968780, 2130968781};
    /**
     * Opens with seven smaller values, 16842804 to 16843237, at indices 0 to 6, so the first
     * larger id, 2130968785, is at index 7.
     */
    public static final int[] STYLEABLE_s1 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968785, 2130968786, 2130968790, 2130968791, 2130968794, 2130968795, 2130968796, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968809, 2130968810, 2130968811, 2130968813, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130969051, 2130969169, 2130969186, 2130969190, 2130969742, 2130969771, 2130969779, 2130969812, 2130969988, 2130970004};
    public static final int[] STYLEABLE_h2 = {2130968784, 2130968805, 2130968806, 2130968807, 2130969768, 2130969836, 2130969837};
    public static final int[] STYLEABLE_i2 = {2130969208, 2130969210, 2130969211};
    public static final int[] STYLEABLE_m2 = {2130968826, 2130968829};
    /**
     * Three ids, indices 0 to 2. 2130969538 at index 1 is also the only element of STYLEABLE_d7.
     */
    public static final int[] STYLEABLE_p2 = {2130968827, 2130969538, 2130969769};
    /**
     * 24 ids. Four ids come first (three consecutive ones and 2130968939), which puts the unbroken
     * stretch 2130969067 to 2130969074 at indices 4 to 11.
     */
    public static final int[] STYLEABLE_t2 = {2130968841, 2130968842, 2130968843, 2130968939, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969082, 2130969149, 2130969564, 2130969751, 2130969753, 2130969880, 2130970039, 2130970041, 2130970042, 2130970049, 2130970052, 2130970055};
    public static final int[] STYLEABLE_S2 = {2130969278, 2130969279};
    public static final int[] STYLEABLE_V2 = {16843173, 16843551, 16844359, 2130968630, 2130969258};
    public static final int[] STYLEABLE_W2 = {16843015, 2130968737, 2130968749, 2130968750};
    /**
     * STYLEABLE_X2, STYLEABLE_Y2, STYLEABLE_a3 and STYLEABLE_X3 share a long common block from
     * 2130969280 onward, but each has a different set of earlier values, so the same id lands at a
     * different index in each. Here 27 smaller values come first, then 2130968635 and 2130968638,
     * so 2130968693 is at index 29.
     */
    public static final int[] STYLEABLE_X2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968638, 2130968693, 2130968694, 2130968695, 2130968778, 2130968919, 2130968920, 2130969014, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969159, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969327, 2130969328, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969341, 2130969352, 2130969625, 2130969626, 2130969673, 2130969684, 2130969694, 2130969713, 2130969714, 2130969715, 2130970083, 2130970085, 2130970087, 2130970135};
    /**
     * 25 smaller values fill indices 0 to 24, so 2130968693 is at index 25 here, against index 29
     * in STYLEABLE_X2.
     */
    public static final int[] STYLEABLE_Y2 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968693, 2130968694, 2130968695, 2130968778, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968916, 2130968919, 2130968920, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969159, 2130969271, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969327, 2130969328, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969341, 2130969346, 2130969352};
    public static final int[] STYLEABLE_Z2 = {2130968924, 2130969689};
    /**
     * Compared with STYLEABLE_X2, this array adds 16843189 and 16843190 after 16843072, which
     * moves 2130968693 to index 31. It also skips 2130969298 and 2130969321 from the shared block,
     * so each later shared id moves one or two places nearer the front relative to X2.
     */
    public static final int[] STYLEABLE_a3 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968638, 2130968693, 2130968694, 2130968695, 2130968778, 2130968915, 2130968919, 2130968920, 2130968993, 2130969014, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969159, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969322, 2130969323, 2130969324, 2130969325, 2130969327, 2130969328, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969341, 2130969352, 2130969625, 2130969626, 2130969673, 2130969684, 2130969694, 2130969715, 2130970085, 2130970087};
    public static final int[] STYLEABLE_b3 = {2130969257, 2130969878};
    public static final int[] STYLEABLE_c3 = {16842931, 2130969275, 2130969276, 2130969277, 2130969326, 2130969339, 2130969340};
    public static final int[] STYLEABLE_d3 = {2130968648, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968974, 2130968975, 2130968976, 2130969572};
    public static final int[] STYLEABLE_e3 = {2130968645, 2130968646, 2130968690, 2130968849, 2130969019, 2130969155, 2130969845, 2130970010};
    /**
     * The single id 2130969035 also appears inside STYLEABLE_a, STYLEABLE_k, STYLEABLE_r0,
     * STYLEABLE_g3, STYLEABLE_k3 and several later arrays, each time at its own index.
     */
    public static final int[] STYLEABLE_f3 = {2130969035};
    public static final int[] STYLEABLE_g3 = {2130968840, 2130969035, 2130969075, 2130969076, 2130969169, 2130969812, 2130969825};
    public static final int[] STYLEABLE_h3 = {2130968696, 2130968697};
    public static final int[] STYLEABLE_k3 = {16842766, 2130968671, 2130968672, 2130968711, 2130969035, 2130969051, 2130969090, 2130969091, 2130969169, 2130969183, 2130969562, 2130969708, 2130969742, 2130969771, 2130969779, 2130969812, 2130970120};
    /**
     * One id, 2130968696, which is also index 0 of the two-id STYLEABLE_h3.
     */
    public static final int[] STYLEABLE_A3 = {2130968696};
    public static final int[] STYLEABLE_C3 = {2130969244, 2130969358};
    /**
     * Seven consecutive ids, 2130969139 to 2130969145, so an index equals the id minus 2130969139;
     * index 6 reads 2130969145.
     */
    public static final int[] STYLEABLE_D3 = {2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145};
    public static final int[] STYLEABLE_E3 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969137, 2130969146, 2130969147, 2130969148, 2130970108};
    public static final int[] STYLEABLE_F3 = {16843017, 16843264, 2130969151};
    /**
     * 16842961 is at index 2 here but at index 1 in STYLEABLE_K3, because K3 does not contain
     * 16842960. An index has to be checked against the exact array it is used with.
     */
    public static final int[] STYLEABLE_J3 = {16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_K3 = {16842755, 16842961};
    /**
     * Twelve ids, all of them smaller values, with no id at or above 2130968000.
     */
    public static final int[] STYLEABLE_L3 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_M3 = {16843173, 16844052};
    public static final int[] STYLEABLE_N3 = {2130968632, 2130968708, 2130968730, 2130968940, 2130968962, 2130969199, 2130969200, 2130969201, 2130969202, 2130969655, 2130969744, 2130969745, 2130969747, 2130970138};
    /**
     * Eight ids. Index 6 reads 2130969662, the one id here that STYLEABLE_N0 does not contain.
     */
    public static final int[] STYLEABLE_O3 = {2130969507, 2130969508, 2130969509, 2130969657, 2130969659, 2130969660, 2130969662, 2130969664};
    /**
     * 19 ids. It opens with the unbroken stretch 16843551 to 16843560 at indices 0 to 9.
     * STYLEABLE_T3 and STYLEABLE_V3 keep 16843551 but skip 16843552 and 16843553.
     */
    public static final int[] STYLEABLE_S3 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968966, 2130969152, 2130969625, 2130969627, 2130970083, 2130970085, 2130970087};
    /**
     * 21 ids. The first 16, indices 0 to 15, are the same as in STYLEABLE_V3. From index 16 on
     * they differ: here index 16 reads 2130970140 and index 20 reads 2130970144, while V3 reads
     * 2130970139 and 2130970143 at those positions.
     */
    public static final int[] STYLEABLE_T3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968966, 2130969152, 2130969625, 2130969627, 2130970085, 2130970087, 2130970140, 2130970141, 2130970142, 2130970143, 2130970144};
    public static final int[] STYLEABLE_U3 = {2130968966, 2130969014, 2130969152, 2130969255, 2130969627, 2130969673, 2130969679, 2130969680, 2130969681, 2130969682, 2130969838, 2130970085};
    /**
     * Same length as STYLEABLE_T3, and the same for indices 0 to 15. Its tail runs 2130970139 to
     * 2130970143, one lower than T3's tail.
     */
    public static final int[] STYLEABLE_V3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968966, 2130969152, 2130969625, 2130969627, 2130970085, 2130970087, 2130970139, 2130970140, 2130970141, 2130970142, 2130970143};
    public static final int[] STYLEABLE_W3 = {2130969152, 2130969627, 2130969628, 2130969629, 2130969647, 2130969649, 2130969650, 2130970089, 2130970090, 2130970091, 2130970132, 2130970133, 2130970134};
    /**
     * 76 ids, indices 0 to 75, long enough for every ID_ value up to 73. Of the shared block it
     * skips 2130969314, which STYLEABLE_X2 contains.
     */
    public static final int[] STYLEABLE_X3 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968693, 2130968694, 2130968695, 2130968778, 2130968919, 2130968920, 2130969159, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969327, 2130969328, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969341, 2130969352, 2130969561, 2130969567, 2130969574, 2130969578};
    public static final int[] STYLEABLE_Y3 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968999, 2130969007, 2130969568, 2130969810};
    public static final int[] STYLEABLE_Z3 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_a4 = {2130969205, 2130969209, 2130970079};
    public static final int[] STYLEABLE_e4 = {16843436, 16843437};
    public static final int[] STYLEABLE_f4 = {2130968664, 2130968665, 2130968666, 2130968667, 2130968671};
    /**
     * Six consecutive ids, 2130969510 to 2130969515. Index 5, the last valid one, reads
     * 2130969515.
     */
    public static final int[] STYLEABLE_l4 = {2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515};
    public static final int[] STYLEABLE_m4 = {16843296, 16843916, 2130969027, 2130969831, 2130969832, 2130969833, 2130969834};
    /**
     * 22 ids. 16843191 to 16843194 sit at indices 1 to 4 here but at indices 0 to 3 in
     * STYLEABLE_e5, since this array starts with 16842964.
     */
    public static final int[] STYLEABLE_u4 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968671, 2130968672, 2130968950, 2130969035, 2130969184, 2130969187, 2130969188, 2130969189, 2130969191, 2130969192, 2130969742, 2130969771, 2130969779, 2130969881, 2130969882, 2130970054};
    public static final int[] STYLEABLE_P4 = {16842766, 2130968783, 2130969768, 2130969837};
    /**
     * Eleven ids. Its last value, 2130970157, is still well below Integer.MAX_VALUE (2147483647),
     * so the int literal compiles and stays positive.
     */
    public static final int[] STYLEABLE_U4 = {16843277, 2130968671, 2130968980, 2130968981, 2130968982, 2130968983, 2130969641, 2130969720, 2130970155, 2130970156, 2130970157};
    public static final int[] STYLEABLE_e5 = {16843191, 16843192, 16843193, 16843194, 2130969225, 2130969237, 2130969238, 2130969245, 2130969246, 2130969251};
    public static final int[] STYLEABLE_p5 = {16843237, 2130968761, 2130968785, 2130968787, 2130968788, 2130968789, 2130968790, 2130969742, 2130969771, 2130969779, 2130969872, 2130969881, 2130969882};
    public static final int[] STYLEABLE_A5 = {16843015, 2130968737, 2130968739, 2130968741, 2130968742, 2130968749, 2130968777, 2130968792, 2130969053, 2130969060, 2130970122};
    public static final int[] STYLEABLE_L5 = {2130969873, 2130969874};
    public static final int[] STYLEABLE_M5 = {2130969000, 2130969005, 2130969006, 2130969009, 2130969264};
    /**
     * 2130970122 is index 1 here, index 0 in the one-id STYLEABLE_C8 and index 10, the last, in
     * STYLEABLE_A5.
     */
    public static final int[] STYLEABLE_R5 = {2130968749, 2130970122};
    /**
     * The same two ids, in the same order, also sit side by side inside many longer arrays such as
     * STYLEABLE_N0, STYLEABLE_k3 and STYLEABLE_A9, always at different indices.
     */
    public static final int[] STYLEABLE_U5 = {2130969771, 2130969779};
    public static final int[] STYLEABLE_X5 = {2130970014, 2130970015, 2130970016, 2130970017, 2130970074, 2130970075, 2130970076};
    /**
     * Same length as STYLEABLE_c6, with the same ids at indices 1 and 2. Only index 0 differs:
     * 16843958 here, 16842804 there.
     */
    public static final int[] STYLEABLE_Y5 = {16843958, 16844159, 2130969357};
    public static final int[] STYLEABLE_c6 = {16842804, 16844159, 2130969357};
    public static final int[] STYLEABLE_g6 = {2130968671, 2130968828, 2130969256};
    public static final int[] STYLEABLE_k6 = {2130969378, 2130969380, 2130969635, 2130969890, 2130970040};
    public static final int[] STYLEABLE_q6 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * 23 ids. The 13 smaller values fill indices 0 to 12, so 2130968592 is at index 13.
     * STYLEABLE_q6 holds 16843232, which this array skips between 16843231 and 16843233.
     */
    public static final int[] STYLEABLE_r6 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968631, 2130968925, 2130969191, 2130969192, 2130969645, 2130969805, 2130970063};
    public static final int[] STYLEABLE_s6 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969707, 2130969883};
    /**
     * Six consecutive ids, 2130969579 to 2130969584, so index 3 reads 2130969582.
     */
    public static final int[] STYLEABLE_t6 = {2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584};
    public static final int[] STYLEABLE_u6 = {2130968635, 2130968638, 2130969014, 2130969624, 2130969626, 2130969673, 2130969713, 2130969714, 2130969715, 2130970085};
    public static final int[] STYLEABLE_v6 = {2130969648, 2130969651};
    public static final int[] STYLEABLE_w6 = {2130968642, 2130968963, 2130969271, 2130969585, 2130969625, 2130969813};
    public static final int[] STYLEABLE_x6 = {2130968984, 2130969272};
    public static final int[] STYLEABLE_y6 = {2130969938, 2130969939, 2130969940};
    public static final int[] STYLEABLE_z6 = {16843093, 16843097, 16843173, 2130969506, 2130969771};
    public static final int[] STYLEABLE_F6 = {2130968615, 2130968671, 2130969035, 2130969223, 2130969224, 2130969229, 2130969230, 2130969234, 2130969235, 2130969236, 2130969248, 2130969249, 2130969250, 2130969251, 2130969261, 2130969569};
    public static final int[] STYLEABLE_W6 = {2130969162, 2130969232, 2130969571, 2130969657, 2130969662, 2130969664, 2130969771, 2130969779};
    /**
     * 36 ids, indices 0 to 35. It shares its first id, 16842931, with the one-id STYLEABLE_b, and
     * 2130969236 to 2130969243 form an unbroken stretch at indices 16 to 23.
     */
    public static final int[] STYLEABLE_X6 = {16842931, 16842964, 16842973, 16843039, 2130968714, 2130969005, 2130969006, 2130969025, 2130969035, 2130969162, 2130969224, 2130969226, 2130969228, 2130969229, 2130969230, 2130969231, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969247, 2130969249, 2130969251, 2130969252, 2130969569, 2130969771, 2130969779, 2130969884, 2130969885, 2130969886, 2130969887, 2130970064};
    public static final int[] STYLEABLE_Y6 = {2130968825, 2130969936};
    public static final int[] STYLEABLE_Z6 = {2130968650, 2130969011, 2130969012, 2130969013, 2130969356, 2130969557, 2130969566, 2130969630, 2130969639, 2130969653, 2130969743, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130970065, 2130970066, 2130970067};
    public static final int[] STYLEABLE_a7 = {16843126, 16843465, 2130969654};
    public static final int[] STYLEABLE_b7 = {2130969869};
    public static final int[] STYLEABLE_c7 = {16842972, 16843551, 2130969314, 2130969625, 2130970135};
    public static final int[] STYLEABLE_d7 = {2130969538};
    public static final int[] STYLEABLE_f7 = {2130969576, 2130970126};
    public static final int[] STYLEABLE_g7 = {2130969656, 2130969663};
    public static final int[] STYLEABLE_h7 = {16842948, 16842987, 16842993, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969273, 2130969740, 2130969844, 2130969859};
    public static final int[] STYLEABLE_j7 = {2130969214};
    public static final int[] STYLEABLE_k7 = {2130968703};
    public static final int[] STYLEABLE_m7 = {16842804, 16843087, 16843088, 2130968671, 2130968985, 2130968988, 2130969035, 2130969150, 2130969170, 2130969635, 2130969881, 2130969882, 2130970038};
    public static final int[] STYLEABLE_n7 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968636, 2130968637, 2130968652, 2130968661, 2130968671, 2130968830, 2130968913, 2130968987, 2130969157, 2130969162, 2130969170, 2130969193, 2130969270, 2130969716, 2130969717, 2130969759, 2130969760, 2130969761, 2130969888, 2130969899, 2130970121, 2130970136};
    /**
     * Ten ids from 2130968945 to 2130968955 with 2130968950 skipped, so index 5 reads 2130968951.
     * 2130968950 itself appears in STYLEABLE_u4.
     */
    public static final int[] STYLEABLE_o7 = {2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955};
    public static final int[] STYLEABLE_z7 = {2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130969771, 2130969779, 2130969881, 2130969882};
    public static final int[] STYLEABLE_A7 = {16843039, 16843040, 16843840, 2130968671, 2130968698, 2130968944, 2130969771, 2130969779};
    /**
     * 30 ids, indices 0 to 29. Five smaller values come first, and the last six ids end at
     * 2130970079, which is also the last element of STYLEABLE_a4.
     */
    public static final int[] STYLEABLE_G7 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969160, 2130969161, 2130969259, 2130969260, 2130969577, 2130970011, 2130970012, 2130970013, 2130970018, 2130970019, 2130970020, 2130970024, 2130970025, 2130970026, 2130970027, 2130970028, 2130970032, 2130970033, 2130970034, 2130970070, 2130970071, 2130970072, 2130970077, 2130970078, 2130970079};
    public static final int[] STYLEABLE_k8 = {2130969841, 2130969842, 2130969843};
    public static final int[] STYLEABLE_l8 = {16843039, 2130968613, 2130968639, 2130968668, 2130968671, 2130968672, 2130969035, 2130969558, 2130969771, 2130969779};
    public static final int[] STYLEABLE_w8 = {16842930, 16843126, 16843131, 16843362, 2130969702};
    public static final int[] STYLEABLE_x8 = {16842960, 2130968921};
    /**
     * Same contents as STYLEABLE_h, but a separate array, so code comparing the two must use
     * Arrays.equals rather than ==.
     */
    public static final int[] STYLEABLE_y8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * A single id, 16843161, at index 0.
     */
    public static final int[] STYLEABLE_z8 = {16843161};
    public static final int[] STYLEABLE_A8 = {2130968989};
    public static final int[] STYLEABLE_B8 = {16843044, 16843045, 16843074, 2130969814, 2130969852, 2130969903, 2130969904, 2130969906, 2130970021, 2130970022, 2130970023, 2130970069, 2130970081, 2130970082};
    public static final int[] STYLEABLE_C8 = {2130970122};
    public static final int[] STYLEABLE_E8 = {16842754, 16842994, 16843087};
    /**
     * 27 ids from 2130969907 to 2130969935 with 2130969929 and 2130969932 skipped. Up to index 21
     * the id is 2130969907 plus the index. After that the offset grows by one at each skip, so
     * index 22 reads 2130969930.
     */
    public static final int[] STYLEABLE_I8 = {2130969907, 2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969924, 2130969925, 2130969926, 2130969927, 2130969928, 2130969930, 2130969931, 2130969933, 2130969934, 2130969935};
    public static final int[] STYLEABLE_k9 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969138, 2130969147, 2130969941, 2130969999};
    public static final int[] STYLEABLE_y9 = {2130969993};
    /**
     * 74 ids, indices 0 to 73. Seven smaller values, indices 0 to 6, come before 2130968719, and
     * the last id, 2130969898, sits at index 73, the highest value any ID_ constant holds.
     */
    public static final int[] STYLEABLE_A9 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968964, 2130968965, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969061, 2130969062, 2130969066, 2130969164, 2130969165, 2130969166, 2130969167, 2130969175, 2130969176, 2130969177, 2130969178, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969686, 2130969687, 2130969688, 2130969704, 2130969705, 2130969706, 2130969771, 2130969779, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969896, 2130969897, 2130969898};
    public static final int[] STYLEABLE_Va = {16842804, 2130969049, 2130969050};
    /**
     * 30 ids. It has 2130968926 to 2130968931 at indices 5 to 10, the same six ids STYLEABLE_a
     * holds at indices 3 to 8.
     */
    public static final int[] STYLEABLE_Za = {16842927, 16843072, 2130968738, 2130968838, 2130968839, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130969377, 2130969379, 2130969559, 2130969569, 2130969633, 2130969634, 2130969702, 2130969889, 2130969891, 2130969892, 2130970039, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047, 2130970048, 2130970050, 2130970051};
    public static final int[] STYLEABLE_ab = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968671, 2130969811};
    /**
     * Twelve ids. The unbroken stretch 16843552 to 16843560 fills indices 0 to 8, followed by
     * 16843770, 16843840 and 2130970083.
     */
    public static final int[] STYLEABLE_kb = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970083};
    public static final int[] STYLEABLE_lb = {16842960, 2130968658, 2130968917, 2130968918, 2130969030, 2130969272, 2130969622, 2130969673, 2130969860, 2130970084, 2130970086};
    public static final int[] STYLEABLE_mb = {2130968921, 2130969729, 2130969730, 2130969731, 2130969732};
    /**
     * Five ids, starting with 16842752, the smallest value in any of these arrays.
     */
    public static final int[] STYLEABLE_nb = {16842752, 16842970, 2130969658, 2130969661, 2130970009};
    public static final int[] STYLEABLE_ob = {16842964, 2130968671, 2130968672};
    /**
     * A single id, 16842948, which is also the first element of STYLEABLE_X2, STYLEABLE_Y2,
     * STYLEABLE_a3, STYLEABLE_X3 and STYLEABLE_h7, and the second element of STYLEABLE_Y3.
     */
    public static final int[] STYLEABLE_pb = {16842948};
    /**
     * Three ascending ids, indices 0 to 2. 16842994 sits at index 1 here and also at index 1 in
     * STYLEABLE_E8.
     */
    public static final int[] STYLEABLE_qb = {16842960, 16842994, 16842995};
}
