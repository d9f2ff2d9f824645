package com.garvador.padpanel;

public final class R {
    public static final class id {
		public static final int fnc1456;//R.id.fnc1456
		public static final int fnc1456view;//R.id.fnc1456view
		public static final int fnc1457;//R.id.fnc1457
		public static final int fnc1457view;//R.id.fnc1457view
		public static final int fnc1458;//R.id.fnc1458
		public static final int fnc1458view;//R.id.fnc1458view
		public static final int fnc1459;//R.id.fnc1459
		public static final int fnc1459view;//R.id.fnc1459view
		public static final int fnc1460;//R.id.fnc1460
		public static final int fnc1460view;//R.id.fnc1460view
		public static final int fnc1461;//R.id.fnc1461
		public static final int fnc1461view;//R.id.fnc1461view
		public static final int fnc1462;//R.id.fnc1462
		public static final int fnc1462view;//R.id.fnc1462view
		public static final int fnc1463;//R.id.fnc1463
		public static final int fnc1463view;//R.id.fnc1463view
		public static final int fnc1464;//R.id.fnc1464
		public static final int fnc1464view;//R.id.fnc1464view
		public static final int fnc1465;//R.id.fnc1465
		public static final int fnc1465view;//R.id.fnc1465view
		public static final int fnc1466;//R.id.fnc1466
		public static final int fnc1466view;//R.id.fnc1466view
		public static final int fnc1467;//R.id.fnc1467
		public static final int fnc1467view;//R.id.fnc1467view
		public static final int fnc1468;//R.id.fnc1468
		public static final int fnc1468view;//R.id.fnc1468view
		public static final int fnc1469;//R.id.fnc1469
		public static final int fnc1469view;//R.id.fnc1469view
		public static final int fnc1470;//R.id.fnc1470
		public static final int fnc1470view;//R.id.fnc1470view
		public static final int fnc1471;//R.id.fnc1471
		public static final int fnc1471view;//R.id.fnc1471view
		public static final int fnc1472;//R.id.fnc1472
		public static final int fnc1472view;//R.id.fnc1472view
		public static final int fnc1473;//R.id.fnc1473
		public static final int fnc1473view;//R.id.fnc1473view
		public static final int fnc1474;//R.id.fnc1474
		public static final int fnc1474view;//R.id.fnc1474view
		public static final int fnc1475;//R.id.fnc1475
		public static final int fnc1475view;//R.id.fnc1475view
		public static final int fnc1476;//R.id.fnc1476
		public static final int fnc1476view;//R.id.fnc1476view
		public static final int fnc1477;//R.id.fnc1477
		public static final int fnc1477view;//R.id.fnc1477view
		public static final int fnc1478;//R.id.fnc1478
		public static final int fnc1478view;//R.id.fnc1478view
		public static final int fnc1479;//R.id.fnc1479
		public static final int fnc1479view;//R.id.fnc1479view
		public static final int fnc1480;//R.id.fnc1480
		public static final int fnc1480view;//R.id.fnc1480view
		public static final int fnc1481;//R.id.fnc1481
		public static final int fnc1481view;//R.id.fnc1481view
		public static final int fnc1482;//R.id.fnc1482
		public static final int fnc1482view;//R.id.fnc1482view
		public static final int fnc1483;//R.id.fnc1483
		public static final int fnc1483view;//R.id.fnc1483view
		public static final int fnc1484;//R.id.fnc1484
		public static final int fnc1484view;//R.id.fnc1484view
		public static final int fnc1485;//R.id.fnc1485
		public static final int fnc1485view;//R.id.fnc1485view
		public static final int fnc1486;//R.id.fnc1486
		public static final int fnc1486view;//R.id.fnc1486view
		public static final int fnc1487;//R.id.fnc1487
		public static final int fnc1487view;//R.id.fnc1487view
		public static final int fnc1488;//R.id.fnc1488
		public static final int fnc1488view;//R.id.fnc1488view
		public static final int fnc1489;//R.id.fnc1489
		public static final int fnc1489view;//R.id.fnc1489view
		public static final int fnc1490;//R.id.fnc1490
		public static final int fnc1490view;//R.id.fnc1490view
		public static final int fnc1491;//R.id.fnc1491
		public static final int fnc1491view;//R.id.fnc1491view
		public static final int fnc1492;//R.id.fnc1492
		public static final int fnc1492view;//R.id.fnc1492view
		public static final int fnc1493;//R.id.fnc1493
		public static final int fnc1493view;//R.id.fnc1493view
		public static final int fnc1494;//R.id.fnc1494
		public static final int fnc1494view;//R.id.fnc1494view
		public static final int fnc1495;//R.id.fnc1495
		public static final int fnc1495view;//R.id.fnc1495view
		public static final int fnc1496;//R.id.fnc1496
		public static final int fnc1496view;//R.id.fnc1496view
		public static final int fnc1497;//R.id.fnc1497
		public static final int fnc1497view;//R.id.fnc1497view
		public static final int fnc1498;//R.id.fnc1498
		public static final int fnc1498view;//R.id.fnc1498view
		public static final int fnc1499;//R.id.fnc1499
		public static final int fnc1499view;//R.id.fnc1499view
		public static final int fnc701;//R.id.fnc701
		public static final int fnc701view;//R.id.fnc701view
		public static final int fnc702;//R.id.fnc702
		public static final int fnc702view;//R.id.fnc702view
		public static final int fnc703;//R.id.fnc703
		public static final int fnc703view;//R.id.fnc703view
		public static final int fnc704;//R.id.fnc704
		public static final int fnc704view;//R.id.fnc704view
		public static final int fnc705;//R.id.fnc705
		public static final int fnc705view;//R.id.fnc705view
		public static final int fnc706;//R.id.fnc706
		public static final int fnc706view;//R.id.fnc706view
		public static final int fnc707;//R.id.fnc707
		public static final int fnc707view;//R.id.fnc707view
		public static final int fnc708;//R.id.fnc708
		public static final int fnc708view;//R.id.fnc708view
		public static final int fnc709;//R.id.fnc709
		public static final int fnc709view;//R.id.fnc709view
		public static final int fnc710;//R.id.fnc710
		public static final int fnc710view;//R.id.fnc710view
		public static final int fnc711;//R.id.fnc711
		public static final int fnc711view;//R.id.fnc711view
		public static final int fnc712;//R.id.fnc712
		public static final int fnc712view;//R.id.fnc712view
		public static final int fnc713;//R.id.fnc713
		public static final int fnc713view;//R.id.fnc713view
		public static final int fnc714;//R.id.fnc714
		public static final int fnc714view;//R.id.fnc714view
		public static final int fnc715;//R.id.fnc715
		public static final int fnc715view;//R.id.fnc715view
		public static final int fnc716;//R.id.fnc716
		public static final int fnc716view;//R.id.fnc716view
		public static final int fnc717;//R.id.fnc717
		public static final int fnc717view;//R.id.fnc717view
		public static final int fnc718;//R.id.fnc718
		public static final int fnc718view;//R.id.fnc718view
		public static final int fnc719;//R.id.fnc719
		public static final int fnc719view;//R.id.fnc719view
		public static final int fnc720;//R.id.fnc720
		public static final int fnc720view;//R.id.fnc720view
		public static final int fnc721;//R.id.fnc721
		public static final int fnc721view;//R.id.fnc721view
		public static final int fnc722;//R.id.fnc722
		public static final int fnc722view;//R.id.fnc722view
		public static final int fnc723;//R.id.fnc723
		public static final int fnc723view;//R.id.fnc723view
		public static final int fnc724;//R.id.fnc724
		public static final int fnc724view;//R.id.fnc724view
		public static final int fnc725;//R.id.fnc725
		public static final int fnc725view;//R.id.fnc725view
		public static final int fnc726;//R.id.fnc726
		public static final int fnc726view;//R.id.fnc726view
		public static final int handWheelLayout = 0x7f0e0804;//R.id.handWheelLayout
		public static final int hnc210a;//R.id.hnc210a
		public static final int hnc210a0;//R.id.hnc210a0
		public static final int hnc210a0view;//R.id.hnc210a0view
		public static final int hnc210a1;//R.id.hnc210a1
		public static final int hnc210a10;//R.id.hnc210a10
		public static final int hnc210a10view;//R.id.hnc210a10view
		public static final int hnc210a11;//R.id.hnc210a11
		public static final int hnc210a11view;//R.id.hnc210a11view
		public static final int hnc210a12;//R.id.hnc210a12
		public static final int hnc210a12view;//R.id.hnc210a12view
		public static final int hnc210a13;//R.id.hnc210a13
		public static final int hnc210a13view;//R.id.hnc210a13view
		public static final int hnc210a14;//R.id.hnc210a14
		public static final int hnc210a14view;//R.id.hnc210a14view
		public static final int hnc210a15;//R.id.hnc210a15
		public static final int hnc210a15view;//R.id.hnc210a15view
		public static final int hnc210a16;//R.id.hnc210a16
		public static final int hnc210a16view;//R.id.hnc210a16view
		public static final int hnc210a17;//R.id.hnc210a17
		public static final int hnc210a17view;//R.id.hnc210a17view
		public static final int hnc210a18;//R.id.hnc210a18
		public static final int hnc210a18view;//R.id.hnc210a18view
		public static final int hnc210a19;//R.id.hnc210a19
		public static final int hnc210a19view;//R.id.hnc210a19view
		public static final int hnc210a1view;//R.id.hnc210a1view
		public static final int hnc210a2;//R.id.hnc210a2
		public static final int hnc210a20;//R.id.hnc210a20
		public static final int hnc210a20view;//R.id.hnc210a20view
		public static final int hnc210a21;//R.id.hnc210a21
		public static final int hnc210a21view;//R.id.hnc210a21view
		public static final int hnc210a22;//R.id.hnc210a22
		public static final int hnc210a22view;//R.id.hnc210a22view
		public static final int hnc210a23;//R.id.hnc210a23
		public static final int hnc210a23view;//R.id.hnc210a23view
		public static final int hnc210a24;//R.id.hnc210a24
		public static final int hnc210a24view;//R.id.hnc210a24view
		public static final int hnc210a25;//R.id.hnc210a25
		public static final int hnc210a25view;//R.id.hnc210a25view
		public static final int hnc210a26;//R.id.hnc210a26
		public static final int hnc210a26view;//R.id.hnc210a26view
		public static final int hnc210a27;//R.id.hnc210a27
		public static final int hnc210a27view;//R.id.hnc210a27view
		public static final int hnc210a28;//R.id.hnc210a28
		public static final int hnc210a28view;//R.id.hnc210a28view
		public static final int hnc210a29;//R.id.hnc210a29
		public static final int hnc210a29view;//R.id.hnc210a29view
		public static final int hnc210a2view;//R.id.hnc210a2view
		public static final int hnc210a3;//R.id.hnc210a3
		public static final int hnc210a30;//R.id.hnc210a30
		public static final int hnc210a30view;//R.id.hnc210a30view
		public static final int hnc210a31;//R.id.hnc210a31
		public static final int hnc210a31view;//R.id.hnc210a31view
		public static final int hnc210a32;//R.id.hnc210a32
		public static final int hnc210a32view;//R.id.hnc210a32view
		public static final int hnc210a33;//R.id.hnc210a33
		public static final int hnc210a33view;//R.id.hnc210a33view
		public static final int hnc210a34;//R.id.hnc210a34
		public static final int hnc210a34view;//R.id.hnc210a34view
		public static final int hnc210a35;//R.id.hnc210a35
		public static final int hnc210a35view;//R.id.hnc210a35view
		public static final int hnc210a36;//R.id.hnc210a36
		public static final int hnc210a36view;//R.id.hnc210a36view
		public static final int hnc210a37;//R.id.hnc210a37
		public static final int hnc210a37view;//R.id.hnc210a37view
		public static final int hnc210a38;//R.id.hnc210a38
		public static final int hnc210a38view;//R.id.hnc210a38view
		public static final int hnc210a3view;//R.id.hnc210a3view
		public static final int hnc210a4;//R.id.hnc210a4
		public static final int hnc210a401;//R.id.hnc210a401
		public static final int hnc210a402;//R.id.hnc210a402
		public static final int hnc210a403;//R.id.hnc210a403
		public static final int hnc210a404;//R.id.hnc210a404
		public static final int hnc210a405;//R.id.hnc210a405
		public static final int hnc210a406;//R.id.hnc210a406
		public static final int hnc210a407;//R.id.hnc210a407
		public static final int hnc210a408;//R.id.hnc210a408
		public static final int hnc210a409;//R.id.hnc210a409
		public static final int hnc210a410;//R.id.hnc210a410
		public static final int hnc210a411;//R.id.hnc210a411
		public static final int hnc210a412;//R.id.hnc210a412
		public static final int hnc210a413;//R.id.hnc210a413
		public static final int hnc210a414;//R.id.hnc210a414
		public static final int hnc210a415;//R.id.hnc210a415
		public static final int hnc210a416;//R.id.hnc210a416
		public static final int hnc210a417;//R.id.hnc210a417
		public static final int hnc210a418;//R.id.hnc210a418
		public static final int hnc210a419;//R.id.hnc210a419
		public static final int hnc210a420;//R.id.hnc210a420
		public static final int hnc210a421;//R.id.hnc210a421
		public static final int hnc210a422;//R.id.hnc210a422
		public static final int hnc210a423;//R.id.hnc210a423
		public static final int hnc210a424;//R.id.hnc210a424
		public static final int hnc210a425;//R.id.hnc210a425
		public static final int hnc210a426;//R.id.hnc210a426
		public static final int hnc210a427;//R.id.hnc210a427
		public static final int hnc210a428;//R.id.hnc210a428
		public static final int hnc210a429;//R.id.hnc210a429
		public static final int hnc210a430;//R.id.hnc210a430
		public static final int hnc210a4view;//R.id.hnc210a4view
		public static final int hnc210a5;//R.id.hnc210a5
		public static final int hnc210a5view;//R.id.hnc210a5view
		public static final int hnc210a6;//R.id.hnc210a6
		public static final int hnc210a6view;//R.id.hnc210a6view
		public static final int hnc210a8;//R.id.hnc210a8
		public static final int hnc210a8view;//R.id.hnc210a8view
		public static final int hnc210a9;//R.id.hnc210a9
		public static final int hnc210a9view;//R.id.hnc210a9view
		public static final int hnc210b;//R.id.hnc210b
		public static final int hnc210b100;//R.id.hnc210b100
		public static final int hnc210b100view;//R.id.hnc210b100view
		public static final int hnc210b101;//R.id.hnc210b101
		public static final int hnc210b101view;//R.id.hnc210b101view
		public static final int hnc210b102;//R.id.hnc210b102
		public static final int hnc210b102view;//R.id.hnc210b102view
		public static final int hnc210b103;//R.id.hnc210b103
		public static final int hnc210b103view;//R.id.hnc210b103view
		public static final int hnc210b104;//R.id.hnc210b104
		public static final int hnc210b104view;//R.id.hnc210b104view
		public static final int hnc210b105;//R.id.hnc210b105
		public static final int hnc210b105view;//R.id.hnc210b105view
		public static final int hnc210b106;//R.id.hnc210b106
		public static final int hnc210b106view;//R.id.hnc210b106view
		public static final int hnc210b107;//R.id.hnc210b107
		public static final int hnc210b107view;//R.id.hnc210b107view
		public static final int hnc210b108;//R.id.hnc210b108
		public static final int hnc210b108view;//R.id.hnc210b108view
		public static final int hnc210b401;//R.id.hnc210b401
		public static final int hnc210b401view;//R.id.hnc210b401view
		public static final int hnc210b402;//R.id.hnc210b402
		public static final int hnc210b402view;//R.id.hnc210b402view
		public static final int hnc210b403;//R.id.hnc210b403
		public static final int hnc210b404;//R.id.hnc210b404
		public static final int hnc210b405;//R.id.hnc210b405
		public static final int hnc210b406;//R.id.hnc210b406
		public static final int hnc210b407;//R.id.hnc210b407
		public static final int hnc210b408;//R.id.hnc210b408
		public static final int hnc210b409;//R.id.hnc210b409
		public static final int hnc210b410;//R.id.hnc210b410
		public static final int hnc210b411;//R.id.hnc210b411
		public static final int hnc210b412;//R.id.hnc210b412
		public static final int hnc210b413;//R.id.hnc210b413
		public static final int hnc210b414;//R.id.hnc210b414
		public static final int hnc210b415;//R.id.hnc210b415
		public static final int hnc210b416;//R.id.hnc210b416
		public static final int hnc210b417;//R.id.hnc210b417
		public static final int hnc210b418;//R.id.hnc210b418
		public static final int hnc210b419;//R.id.hnc210b419
		public static final int hnc210b420;//R.id.hnc210b420
		public static final int hnc210b421;//R.id.hnc210b421
		public static final int hnc210b422;//R.id.hnc210b422
		public static final int hnc210b423;//R.id.hnc210b423
		public static final int hnc210b424;//R.id.hnc210b424
		public static final int hnc210b425;//R.id.hnc210b425
		public static final int hnc210b426;//R.id.hnc210b426
		public static final int hnc210b427;//R.id.hnc210b427
		public static final int hnc210b428;//R.id.hnc210b428
		public static final int hnc210b429;//R.id.hnc210b429
		public static final int hnc210b430;//R.id.hnc210b430
		public static final int hnc210b431;//R.id.hnc210b431
		public static final int hnc210b432;//R.id.hnc210b432
		public static final int hnc210b433;//R.id.hnc210b433
		public static final int hnc210b435;//R.id.hnc210b435
		public static final int hnc210b436;//R.id.hnc210b436
		public static final int hnc210b437;//R.id.hnc210b437
		public static final int hnc210b439;//R.id.hnc210b439
		public static final int hnc210b440;//R.id.hnc210b440
		public static final int hnc210b441;//R.id.hnc210b441
		public static final int hnc210b442;//R.id.hnc210b442
		public static final int hnc210b443;//R.id.hnc210b443
		public static final int hnc210b444;//R.id.hnc210b444
		public static final int hnc210b445;//R.id.hnc210b445
		public static final int hnc210b446;//R.id.hnc210b446
		public static final int hnc210b447;//R.id.hnc210b447
		public static final int hnc210b448;//R.id.hnc210b448
		public static final int hnc210b462;//R.id.hnc210b462
		public static final int hnc210b462view;//R.id.hnc210b462view
		public static final int hnc210b463;//R.id.hnc210b463
		public static final int hnc210b463view;//R.id.hnc210b463view
		public static final int hnc210b468;//R.id.hnc210b468
		public static final int hnc210b468view;//R.id.hnc210b468view
		public static final int hnc210b469;//R.id.hnc210b469
		public static final int hnc210b469view;//R.id.hnc210b469view
		public static final int hnc210b470;//R.id.hnc210b470
		public static final int hnc210b470view;//R.id.hnc210b470view
		public static final int hnc210b471;//R.id.hnc210b471
		public static final int hnc210b471view;//R.id.hnc210b471view
		public static final int hnc210b472;//R.id.hnc210b472
		public static final int hnc210b472view;//R.id.hnc210b472view
		public static final int hnc210b473;//R.id.hnc210b473
		public static final int hnc210b473view;//R.id.hnc210b473view
		public static final int hnc210b474;//R.id.hnc210b474
		public static final int hnc210b474view;//R.id.hnc210b474view
		public static final int hnc210b475;//R.id.hnc210b475
		public static final int hnc210b475view;//R.id.hnc210b475view
		public static final int hnc210b476;//R.id.hnc210b476
		public static final int hnc210b476view;//R.id.hnc210b476view
		public static final int hnc210b477;//R.id.hnc210b477
		public static final int hnc210b477view;//R.id.hnc210b477view
		public static final int hnc210b479;//R.id.hnc210b479
		public static final int hnc210b479view;//R.id.hnc210b479view
		public static final int hnc210b73;//R.id.hnc210b73
		public static final int hnc210b73view;//R.id.hnc210b73view
		public static final int hnc210b74;//R.id.hnc210b74
		public static final int hnc210b74view;//R.id.hnc210b74view
		public static final int hnc210b75;//R.id.hnc210b75
		public static final int hnc210b75view;//R.id.hnc210b75view
		public static final int hnc210b76;//R.id.hnc210b76
		public static final int hnc210b76view;//R.id.hnc210b76view
		public static final int hnc210b77;//R.id.hnc210b77
		public static final int hnc210b77view;//R.id.hnc210b77view
		public static final int hnc210b78;//R.id.hnc210b78
		public static final int hnc210b78view;//R.id.hnc210b78view
		public static final int hnc210b80;//R.id.hnc210b80
		public static final int hnc210b80view;//R.id.hnc210b80view
		public static final int hnc210b81;//R.id.hnc210b81
		public static final int hnc210b81view;//R.id.hnc210b81view
		public static final int hnc210b82;//R.id.hnc210b82
		public static final int hnc210b82view;//R.id.hnc210b82view
		public static final int hnc210b83;//R.id.hnc210b83
		public static final int hnc210b83view;//R.id.hnc210b83view
		public static final int hnc210b84;//R.id.hnc210b84
		public static final int hnc210b84view;//R.id.hnc210b84view
		public static final int hnc210b85;//R.id.hnc210b85
		public static final int hnc210b85view;//R.id.hnc210b85view
		public static final int hnc210b86;//R.id.hnc210b86
		public static final int hnc210b86view;//R.id.hnc210b86view
		public static final int hnc210b87;//R.id.hnc210b87
		public static final int hnc210b87view;//R.id.hnc210b87view
		public static final int hnc210b88;//R.id.hnc210b88
		public static final int hnc210b88view;//R.id.hnc210b88view
		public static final int hnc210b89;//R.id.hnc210b89
		public static final int hnc210b89view;//R.id.hnc210b89view
		public static final int hnc210b90;//R.id.hnc210b90
		public static final int hnc210b90view;//R.id.hnc210b90view
		public static final int hnc210b91;//R.id.hnc210b91
		public static final int hnc210b91view;//R.id.hnc210b91view
		public static final int hnc210b92;//R.id.hnc210b92
		public static final int hnc210b92view;//R.id.hnc210b92view
		public static final int hnc210b93;//R.id.hnc210b93
		public static final int hnc210b93view;//R.id.hnc210b93view
		public static final int hnc210b94;//R.id.hnc210b94
		public static final int hnc210b94view;//R.id.hnc210b94view
		public static final int hnc210b95;//R.id.hnc210b95
		public static final int hnc210b95view;//R.id.hnc210b95view
		public static final int hnc210b96;//R.id.hnc210b96
		public static final int hnc210b96view;//R.id.hnc210b96view
		public static final int hnc210b97;//R.id.hnc210b97
		public static final int hnc210b97view;//R.id.hnc210b97view
		public static final int hnc210b98;//R.id.hnc210b98
		public static final int hnc210b98view;//R.id.hnc210b98view
		public static final int hnc210b99;//R.id.hnc210b99
		public static final int hnc210b99view;//R.id.hnc210b99view
		public static final int hnc210b_show_panel1_detail_container;//R.id.hnc210b_show_panel1_detail_container
		public static final int hnc210b_txt_pro;//R.id.hnc210b_txt_pro
		public static final int last_pancel = 0x7f0e02b1;//R.id.last_pancel
		public static final int last_panel = 0x7f0e033f;//R.id.last_panel
		public static final int layout_show_panel_prog_mdi_txt;//R.id.layout_show_panel_prog_mdi_txt
		public static final int layout_show_panel_prog_mdi_txt1;//R.id.layout_show_panel_prog_mdi_txt1
		public static final int leftpanel = 0x7f0e0524;//R.id.leftpanel
		public static final int loop_start = 0x7f0e052b;//R.id.loop_start
		public static final int loop_stop = 0x7f0e06b8;//R.id.loop_stop
		public static final int offset_show_panel_title;//R.id.offset_show_panel_title
		public static final int operate = 0x7f0e0656;//R.id.operate
		public static final int operatorChoose = 0x7f0e0801;//R.id.operatorChoose
		public static final int part1 = 0x7f0e064c;//R.id.part1
		public static final int part2 = 0x7f0e064d;//R.id.part2
		public static final int part3 = 0x7f0e064e;//R.id.part3
		public static final int pos_show_panel_title = 0x7f0e01db;//R.id.pos_show_panel_title
		public static final int power_off;//R.id.power_off
		public static final int power_on;//R.id.power_on
		public static final int prog_show_panel_title;//R.id.prog_show_panel_title
		public static final int prog_show_panel_title1 = 0x7f0e0243;//R.id.prog_show_panel_title1
		public static final int program = 0x7f0e0586;//R.id.program
		public static final int rapidRatio = 0x7f0e07fa;//R.id.rapidRatio
		public static final int rapidratio = 0x7f0e058b;//R.id.rapidratio
		public static final int referencePoint = 0x7f0e07fb;//R.id.referencePoint
		public static final int referencepoint = 0x7f0e0588;//R.id.referencepoint
		public static final int right1 = 0x7f0e0338;//R.id.right1
		public static final int right2 = 0x7f0e0339;//R.id.right2
		public static final int right3 = 0x7f0e033a;//R.id.right3
		public static final int rightpanel = 0x7f0e06b3;//R.id.rightpanel
		public static final int rightpanel1 = 0x7f0e029f;//R.id.rightpanel1
		public static final int rightpanel2 = 0x7f0e02a0;//R.id.rightpanel2
		public static final int rightpanel3 = 0x7f0e0525;//R.id.rightpanel3
		public static final int rightpanel4 = 0x7f0e0526;//R.id.rightpanel4
		public static final int rightpanel5 = 0x7f0e06b4;//R.id.rightpanel5
		public static final int rotatepanel1 = 0x7f0e06b5;//R.id.rotatepanel1
		public static final int rotatepanel2 = 0x7f0e06b6;//R.id.rotatepanel2
		public static final int rotatepanel3 = 0x7f0e06b7;//R.id.rotatepanel3
		public static final int runner_pancel = 0x7f0e052c;//R.id.runner_pancel
		public static final int screen = 0x7f0e0020;//R.id.screen
		public static final int screen_button = 0x7f0e0337;//R.id.screen_button
		public static final int screen_img_black = 0x7f0e0673;//R.id.screen_img_black
		public static final int screen_img_trialarm = 0x7f0e0677;//R.id.screen_img_trialarm
		public static final int screen_left = 0x7f0e0335;//R.id.screen_left
		public static final int screen_right = 0x7f0e0336;//R.id.screen_right
		public static final int screen_tv_no = 0x7f0e0676;//R.id.screen_tv_no
		public static final int screen_tv_reset = 0x7f0e0674;//R.id.screen_tv_reset
		public static final int screenbottom = 0x7f0e0650;//R.id.screenbottom
		public static final int screenright = 0x7f0e064f;//R.id.screenright
		public static final int showBottom = 0x7f0e0585;//R.id.showBottom
		public static final int showBottom1 = 0x7f0e0800;//R.id.showBottom1
		public static final int showLeftPanel = 0x7f0e07f9;//R.id.showLeftPanel
		public static final int showPanel = 0x7f0e029e;//R.id.showPanel
		public static final int show_panel1_detail1_title;//R.id.show_panel1_detail1_title
		public static final int show_panel1_detail2_dir = 0x7f0e0603;//R.id.show_panel1_detail2_dir
		public static final int show_panel1_detail_container;//R.id.show_panel1_detail_container
		public static final int show_panel1_f1;//R.id.show_panel1_f1
		public static final int show_panel1_fl_control_btn;//R.id.show_panel1_fl_control_btn
		public static final int show_panel1_time;//R.id.show_panel1_time
		public static final int show_panel1_x;//R.id.show_panel1_x
		public static final int show_panel1_x1;//R.id.show_panel1_x1
		public static final int show_panel1_x2;//R.id.show_panel1_x2
		public static final int show_panel1_x3 = 0x7f0e05f7;//R.id.show_panel1_x3
		public static final int show_panel1_y;//R.id.show_panel1_y
		public static final int show_panel1_y1;//R.id.show_panel1_y1
		public static final int show_panel1_y2;//R.id.show_panel1_y2
		public static final int show_panel1_y3 = 0x7f0e05f8;//R.id.show_panel1_y3
		public static final int show_panel1_z;//R.id.show_panel1_z
		public static final int show_panel1_z1;//R.id.show_panel1_z1
		public static final int show_panel1_z2;//R.id.show_panel1_z2
		public static final int show_panel1_z3 = 0x7f0e05f9;//R.id.show_panel1_z3
		public static final int show_panel_offset_control_fl;//R.id.show_panel_offset_control_fl
		public static final int show_panel_offset_control_txt_add_input;//R.id.show_panel_offset_control_txt_add_input
		public static final int show_panel_offset_control_txt_bias;//R.id.show_panel_offset_control_txt_bias
		public static final int show_panel_offset_control_txt_bias2;//R.id.show_panel_offset_control_txt_bias2
		public static final int show_panel_offset_control_txt_bias_operator;//R.id.show_panel_offset_control_txt_bias_operator
		public static final int show_panel_offset_control_txt_c_input;//R.id.show_panel_offset_control_txt_c_input
		public static final int show_panel_offset_control_txt_confirm;//R.id.show_panel_offset_control_txt_confirm
		public static final int show_panel_offset_control_txt_error_operator;//R.id.show_panel_offset_control_txt_error_operator
		public static final int show_panel_offset_control_txt_input;//R.id.show_panel_offset_control_txt_input
		public static final int show_panel_offset_control_txt_language;//R.id.show_panel_offset_control_txt_language
		public static final int show_panel_offset_control_txt_macro;//R.id.show_panel_offset_control_txt_macro
		public static final int show_panel_offset_control_txt_measure;//R.id.show_panel_offset_control_txt_measure
		public static final int show_panel_offset_control_txt_number_search;//R.id.show_panel_offset_control_txt_number_search
		public static final int show_panel_offset_control_txt_operator;//R.id.show_panel_offset_control_txt_operator
		public static final int show_panel_offset_control_txt_operator1;//R.id.show_panel_offset_control_txt_operator1
		public static final int show_panel_offset_control_txt_pattern;//R.id.show_panel_offset_control_txt_pattern
		public static final int show_panel_offset_control_txt_search2;//R.id.show_panel_offset_control_txt_search2
		public static final int show_panel_offset_control_txt_setting;//R.id.show_panel_offset_control_txt_setting
		public static final int show_panel_offset_control_txt_working;//R.id.show_panel_offset_control_txt_working
		public static final int show_panel_offset_control_txt_working2;//R.id.show_panel_offset_control_txt_working2
		public static final int show_panel_offset_control_txt_working_operator1;//R.id.show_panel_offset_control_txt_working_operator1
		public static final int show_panel_offset_detail;//R.id.show_panel_offset_detail
		public static final int show_panel_offset_edittext;//R.id.show_panel_offset_edittext
		public static final int show_panel_offset_txt_alm;//R.id.show_panel_offset_txt_alm
		public static final int show_panel_offset_txt_choose_way;//R.id.show_panel_offset_txt_choose_way
		public static final int show_panel_offset_txt_cur_time;//R.id.show_panel_offset_txt_cur_time
		public static final int show_panel_pos_control_fl;//R.id.show_panel_pos_control_fl
		public static final int show_panel_pos_control_txt_abs;//R.id.show_panel_pos_control_txt_abs
		public static final int show_panel_pos_control_txt_handwheel;//R.id.show_panel_pos_control_txt_handwheel
		public static final int show_panel_pos_control_txt_operator;//R.id.show_panel_pos_control_txt_operator
		public static final int show_panel_pos_control_txt_relative;//R.id.show_panel_pos_control_txt_relative
		public static final int show_panel_pos_control_txt_together;//R.id.show_panel_pos_control_txt_together
		public static final int show_panel_pos_detail_fl;//R.id.show_panel_pos_detail_fl
		public static final int show_panel_pos_txt_alm;//R.id.show_panel_pos_txt_alm
		public static final int show_panel_pos_txt_choose_way;//R.id.show_panel_pos_txt_choose_way
		public static final int show_panel_pos_txt_cur_time;//R.id.show_panel_pos_txt_cur_time
		public static final int show_panel_pos_txt_make_zero;//R.id.show_panel_pos_txt_make_zero
		public static final int show_panel_pos_txt_make_zero1;//R.id.show_panel_pos_txt_make_zero1
		public static final int show_panel_pos_txt_make_zero2;//R.id.show_panel_pos_txt_make_zero2
		public static final int show_panel_pos_txt_ptrpre;//R.id.show_panel_pos_txt_ptrpre
		public static final int show_panel_pos_txt_runpre;//R.id.show_panel_pos_txt_runpre
		public static final int show_panel_pos_txt_title;//R.id.show_panel_pos_txt_title
		public static final int show_panel_pos_txt_title2 = 0x7f0e01dd;//R.id.show_panel_pos_txt_title2
		public static final int show_panel_pos_txt_title3;//R.id.show_panel_pos_txt_title3
		public static final int show_panel_prog_control_fl;//R.id.show_panel_prog_control_fl
		public static final int show_panel_prog_control_txt_cancel;//R.id.show_panel_prog_control_txt_cancel
		public static final int show_panel_prog_control_txt_cur_part;//R.id.show_panel_prog_control_txt_cur_part
		public static final int show_panel_prog_control_txt_edit;//R.id.show_panel_prog_control_txt_edit
		public static final int show_panel_prog_control_txt_exe;//R.id.show_panel_prog_control_txt_exe
		public static final int show_panel_prog_control_txt_list;//R.id.show_panel_prog_control_txt_list
		public static final int show_panel_prog_control_txt_list1;//R.id.show_panel_prog_control_txt_list1
		public static final int show_panel_prog_control_txt_list2;//R.id.show_panel_prog_control_txt_list2
		public static final int show_panel_prog_control_txt_mdi;//R.id.show_panel_prog_control_txt_mdi
		public static final int show_panel_prog_control_txt_mdi_operator;//R.id.show_panel_prog_control_txt_mdi_operator
		public static final int show_panel_prog_control_txt_mdi_program;//R.id.show_panel_prog_control_txt_mdi_program
		public static final int show_panel_prog_control_txt_next_part;//R.id.show_panel_prog_control_txt_next_part
		public static final int show_panel_prog_control_txt_operator;//R.id.show_panel_prog_control_txt_operator
		public static final int show_panel_prog_control_txt_program;//R.id.show_panel_prog_control_txt_program
		public static final int show_panel_prog_control_txt_search;//R.id.show_panel_prog_control_txt_search
		public static final int show_panel_prog_control_txt_search1;//R.id.show_panel_prog_control_txt_search1
		public static final int show_panel_prog_control_txt_search2;//R.id.show_panel_prog_control_txt_search2
		public static final int show_panel_prog_control_txt_search3;//R.id.show_panel_prog_control_txt_search3
		public static final int show_panel_prog_detail;//R.id.show_panel_prog_detail
		public static final int show_panel_prog_edittext;//R.id.show_panel_prog_edittext
		public static final int show_panel_prog_list_listview;//R.id.show_panel_prog_list_listview
		public static final int show_panel_prog_listview;//R.id.show_panel_prog_listview
		public static final int show_panel_prog_txt_alm;//R.id.show_panel_prog_txt_alm
		public static final int show_panel_prog_txt_choose_way;//R.id.show_panel_prog_txt_choose_way
		public static final int show_panel_prog_txt_cur_time;//R.id.show_panel_prog_txt_cur_time
		public static final int show_panel_prog_txt_title;//R.id.show_panel_prog_txt_title
		public static final int show_panel_prog_txt_title1;//R.id.show_panel_prog_txt_title1
		public static final int show_panel_prog_txt_title2 = 0x7f0e020e;//R.id.show_panel_prog_txt_title2
		public static final int show_panel_prog_warn1;//R.id.show_panel_prog_warn1
		public static final int show_panel_prog_warn2;//R.id.show_panel_prog_warn2
		public static final int show_panel_prog_warn3;//R.id.show_panel_prog_warn3
		public static final int skp = 0x7f0e0675;//R.id.skp
		public static final int speedchange = 0x7f0e0802;//R.id.speedchange
		public static final int spidlepos = 0x7f0e0803;//R.id.spidlepos
		public static final int start = 0x7f0e002e;//R.id.start
		public static final int stop = 0x7f0e0587;//R.id.stop
		public static final int str_file_manager = 0x7f0e05fb;//R.id.str_file_manager
		public static final int str_select_program_edit = 0x7f0e05fc;//R.id.str_select_program_edit
		public static final int textView = 0x7f0e00a6;//R.id.textView
		public static final int textView2 = 0x7f0e00a7;//R.id.textView2
		public static final int textView3 = 0x7f0e0091;//R.id.textView3
		public static final int textshowonebyone;//R.id.textshowonebyone
		public static final int textshowonebyone1;//R.id.textshowonebyone1
		public static final int textshowonebyone2;//R.id.textshowonebyone2
		public static final int title1 = 0x7f0e086b;//R.id.title1
		public static final int title2 = 0x7f0e086c;//R.id.title2
		public static final int txt_0 = 0x7f0e0213;//R.id.txt_0
		public static final int txt_0s;//R.id.txt_0s
		public static final int txt_2000 = 0x7f0e0211;//R.id.txt_2000
		public static final int txt_a = 0x7f0e0846;//R.id.txt_a
		public static final int txt_a1 = 0x7f0e084a;//R.id.txt_a1
		public static final int txt_a2 = 0x7f0e084d;//R.id.txt_a2
		public static final int txt_a3 = 0x7f0e0851;//R.id.txt_a3
		public static final int txt_a_right = 0x7f0e0847;//R.id.txt_a_right
		public static final int txt_a_right1 = 0x7f0e084b;//R.id.txt_a_right1
		public static final int txt_a_right2 = 0x7f0e084e;//R.id.txt_a_right2
		public static final int txt_a_right3 = 0x7f0e0852;//R.id.txt_a_right3
		public static final int txt_actf = 0x7f0e021c;//R.id.txt_actf
		public static final int txt_actf_0 = 0x7f0e021d;//R.id.txt_actf_0
		public static final int txt_cycle_time = 0x7f0e0218;//R.id.txt_cycle_time
		public static final int txt_date;//R.id.txt_date
		public static final int txt_device = 0x7f0e023f;//R.id.txt_device
		public static final int txt_f = 0x7f0e0210;//R.id.txt_f
		public static final int txt_info;//R.id.txt_info
		public static final int txt_jog = 0x7f0e020f;//R.id.txt_jog
		public static final int txt_mm = 0x7f0e021e;//R.id.txt_mm
		public static final int txt_name;//R.id.txt_name
		public static final int txt_number_memory;//R.id.txt_number_memory
		public static final int txt_number_memory_free;//R.id.txt_number_memory_free
		public static final int txt_number_program;//R.id.txt_number_program
		public static final int txt_number_program_free;//R.id.txt_number_program_free
		public static final int txt_offset_detail_14_1;//R.id.txt_offset_detail_14_1
		public static final int txt_percent;//R.id.txt_percent
		public static final int txt_process_count = 0x7f0e0212;//R.id.txt_process_count
		public static final int txt_prog_name;//R.id.txt_prog_name
		public static final int txt_program;//R.id.txt_program
		public static final int txt_program_list;//R.id.txt_program_list
		public static final int txt_run_time = 0x7f0e0214;//R.id.txt_run_time
		public static final int txt_show_panel_offset2501;//R.id.txt_show_panel_offset2501
		public static final int txt_show_panel_offset2502;//R.id.txt_show_panel_offset2502
		public static final int txt_show_panel_offset2503;//R.id.txt_show_panel_offset2503
		public static final int txt_show_panel_offset2504;//R.id.txt_show_panel_offset2504
		public static final int txt_show_panel_offset2505;//R.id.txt_show_panel_offset2505
		public static final int txt_show_panel_offset2506;//R.id.txt_show_panel_offset2506
		public static final int txt_show_panel_offset2507;//R.id.txt_show_panel_offset2507
		public static final int txt_show_panel_offset_detail19;//R.id.txt_show_panel_offset_detail19
		public static final int txt_size;//R.id.txt_size
		public static final int txt_t00 = 0x7f0e01e2;//R.id.txt_t00
		public static final int txt_time_hour;//R.id.txt_time_hour
		public static final int txt_time_hour_right = 0x7f0e0219;//R.id.txt_time_hour_right
		public static final int txt_time_minute;//R.id.txt_time_minute
		public static final int txt_time_minute_right = 0x7f0e021a;//R.id.txt_time_minute_right
		public static final int txt_time_second;//R.id.txt_time_second
		public static final int txt_time_second_right = 0x7f0e021b;//R.id.txt_time_second_right
		public static final int txt_x;//R.id.txt_x
		public static final int txt_x1 = 0x7f0e0227;//R.id.txt_x1
		public static final int txt_x2;//R.id.txt_x2
		public static final int txt_x3 = 0x7f0e022f;//R.id.txt_x3
		public static final int txt_x_right;//R.id.txt_x_right
		public static final int txt_x_right1;//R.id.txt_x_right1
		public static final int txt_x_right2;//R.id.txt_x_right2
		public static final int txt_x_right3;//R.id.txt_x_right3
		public static final int txt_y = 0x7f0e0844;//R.id.txt_y
		public static final int txt_y1 = 0x7f0e0229;//R.id.txt_y1
		public static final int txt_y2;//R.id.txt_y2
		public static final int txt_y3 = 0x7f0e084f;//R.id.txt_y3
		public static final int txt_y_right;//R.id.txt_y_right
		public static final int txt_y_right1;//R.id.txt_y_right1
		public static final int txt_y_right2;//R.id.txt_y_right2
		public static final int txt_y_right3;//R.id.txt_y_right3
		public static final int txt_z = 0x7f0e0225;//R.id.txt_z
		public static final int txt_z1 = 0x7f0e0848;//R.id.txt_z1
		public static final int txt_z2;//R.id.txt_z2
		public static final int txt_z3 = 0x7f0e0231;//R.id.txt_z3
		public static final int txt_z_right;//R.id.txt_z_right
		public static final int txt_z_right1;//R.id.txt_z_right1
		public static final int txt_z_right2;//R.id.txt_z_right2
		public static final int txt_z_right3;//R.id.txt_z_right3
	}
}
