// Banner ad position: shows its first ad, an image or a flash, in the span apjs_<PositionID>.
${Data}
(function() {
	var pid = '${PositionID}', ctx = '${ContextPath}', span = document.getElementById('apjs_' + pid);
	if (!span) return;
	function hit(id, event) {
		new Image().src = ctx + 'advertise/hitcount?Type=AD&Event=' + event + '&ADID=' + id + '&ADPositionID=' + pid
				+ '&SiteID=${SiteID}&URL=' + encodeURIComponent(location.href);
	}
	function image(img, c) {
		return '<a href="' + img.imgADLinkUrl + '" target="' + (c.imgADLinkTarget || '_blank') + '"><img src="' + img.ImgPath + '" alt="'
				+ img.imgADAlt + '" width="${PositionWidth}" height="${PositionHeight}" border="0"></a>' + (c.showAlt == 'Y' ? '<br>' + img.imgADAlt : '');
	}
	function show(ads) {
		var ad = ads && ads.length ? ads[0] : window['default' + pid];
		if (!ad) return;
		var c = JSON.parse(ad.AdContent), html = '';
		(c.Images || []).forEach(function(img) { html += image(img, c); });
		(c.Flashes || []).forEach(function(f) {
			html += '<embed src="' + f.SwfFilePath + '" type="application/x-shockwave-flash" width="${PositionWidth}" height="${PositionHeight}">';
		});
		span.innerHTML = html;
		var links = span.getElementsByTagName('a');
		for (var i = 0; i < links.length; i++) links[i].onclick = function() { hit(ad.ID, 'Click'); };
		hit(ad.ID, 'Show');
	}
	var q = '';
	for (var k in window) if (k.indexOf('zcmsad_params_') == 0) q += '&' + k.substring(14) + '=' + encodeURIComponent(window[k]);
	if (!q) return show(window['advjson' + pid]);
	var s = document.createElement('script');
	s.src = ctx + 'advertise/dataaction?pid=' + pid + '&type=${StrategyType}' + q;
	s.onload = function() { show(window['advjson' + pid]); };
	span.appendChild(s);
})();
